/*
 * Tests how SearchByRepositoryImpl sends a query to one of three anonymous query implementations.
 * Each returns one result whose text is its own prefix ("land", "place" or "point") plus the
 * query, so the result text shows which one ran. The coordinate implementation also stores each
 * coordinate it receives, which lets the tests check what the real QueryToCoordinateConverter
 * parsed the text into. JUnit builds a fresh instance for each test method, so the stored list
 * starts empty in each test.
 */
package com.galrotra.galrotra.search

import com.galrotra.geometry.ONXPoint
import com.galrotra.landareas.domain.model.LandAreaSection
import com.galrotra.search.AcreageRange
import com.galrotra.search.SearchItem
import com.galrotra.search.SearchMode
import com.galrotra.search.SearchResultCategory
import com.galrotra.search.coordinates.CoordinateSearchResult
import com.galrotra.search.searchby.impl.search.QueryByCoordinate
import com.galrotra.search.searchby.impl.search.QueryByLocation
import com.galrotra.search.searchby.impl.search.QueryByPrivateLand
import com.galrotra.search.searchby.impl.search.QueryToCoordinateConverter
import com.galrotra.search.searchby.impl.search.SearchByRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The search by mode: text that reads as a coordinate (any of the formats) goes to the coordinate query, other text to the place search. */
class SearchByRepositoryTest {
    /**
     * Only the text varies; the other fields are fixed, because the tests compare resultText
     * alone.
     */
    private fun item(text: String) =
        SearchItem.SearchResultItem(category = SearchResultCategory.OTHER, resultText = text, query = text, searchType = SearchMode.LOCATION)

    /**
     * Filled only by the coordinate query, so its size counts how many searches were read as
     * coordinates.
     */
    private val coordinates = mutableListOf<CoordinateSearchResult>()
    private val repository = SearchByRepositoryImpl(
        object : QueryByPrivateLand {
            override suspend fun query(userQuery: String, searchThisArea: Boolean, acreageRange: AcreageRange) = listOf(item("land $userQuery"))
            override suspend fun parcelQuery(userQuery: String, tapPoint: ONXPoint) = emptyList<LandAreaSection>()
        },
        object : QueryByLocation {
            override suspend fun query(userQuery: String, searchThisArea: Boolean) = listOf(item("place $userQuery"))
        },
        object : QueryByCoordinate {
            // Returns its result and also records the parsed coordinate for the assertions.
            override suspend fun query(coordinate: CoordinateSearchResult, userQuery: String?) =
                listOf(item("point $userQuery")).also { coordinates += coordinate }
        },
        QueryToCoordinateConverter(),
    )

    /**
     * single() fails the test if the repository returns no results or more than one, so each query
     * must reach exactly one source.
     */
    private fun search(query: String, mode: SearchMode = SearchMode.LOCATION) =
        runBlocking { repository.performSearch(query, mode, false, AcreageRange(null, null)) }.single().resultText

    /**
     * All three texts name the same point: 45°30'36" is 45 + 30/60 + 36/3600 = 45.51, N45 30.6 is
     * 45 + 30.6/60 = 45.51, and 120°15' W is -120.25.
     */
    @Test fun coordinatesInEachFormatGoToTheCoordinateQuery() {
        assertEquals("point 45°30'36\" N 120°15'0\" W", search("45°30'36\" N 120°15'0\" W"))
        assertEquals("point N45 30.6 W120 15", search("N45 30.6 W120 15"))
        assertEquals("point 45.51, -120.25", search("45.51, -120.25"))
        coordinates.forEach {
            assertEquals(45.51, it.coordinate.latitude, 1e-9)
            assertEquals(-120.25, it.coordinate.longitude, 1e-9)
        }
        // Three entries means each of the three texts went through the converter exactly once.
        assertEquals(3, coordinates.size)
    }

    @Test fun otherTextIsAPlaceAndLandownerModeSearchesLand() {
        assertEquals("place Bozeman", search("Bozeman"))
        // Four plain numbers with a minutes field of 61.5 are expected to go to the place search,
        // not to the coordinate query.
        assertEquals("place 45 61.5 120 10", search("45 61.5 120 10"))
        // Landowner mode routes to the private-land query instead of the place search.
        assertEquals("land Smith", search("Smith", SearchMode.LANDOWNER))
        // None of these texts reached the coordinate query.
        assertEquals(0, coordinates.size)
    }
}
