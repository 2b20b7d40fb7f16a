package com.galrotra.search.searchby.impl.search

import com.galrotra.search.SearchItem
import com.galrotra.search.SearchMode
import com.galrotra.search.SearchResultCategory
import com.galrotra.search.coordinates.CoordinateSearchResult
import com.galrotra.search.searchby.api.search.SearchConfig

class QueryByCoordinateImpl(private val searchConfig: SearchConfig) : QueryByCoordinate {

    /**
     * Always exactly one item. The parsed point serves as both title and axis, and the original
     * user text is kept as queryText.
     */
    override suspend fun query(coordinates: CoordinateSearchResult, userQuery: String?) = listOf(
        SearchItem.SearchResultItem(
            resultCategory = SearchResultCategory.COORD,
            title = coordinates.point,
            description = coordinates.prettyPrint,
            itemType = SearchMode.LOCATION,
            showPoint = true,
            queryText = userQuery,
            distanceMi = searchConfig.calculateDistanceFromLastKnownLocation(coordinates.point),
            axis = coordinates.point,
            apn = "coordinates",
        ),
    )
}
