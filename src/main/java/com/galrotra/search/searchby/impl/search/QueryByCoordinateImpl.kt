package com.galrotra.search.searchby.impl.search

import com.galrotra.search.SearchItem
import com.galrotra.search.SearchMode
import com.galrotra.search.SearchResultCategory
import com.galrotra.search.coordinates.CoordinateSearchResult
import com.galrotra.search.searchby.api.search.SearchConfig

class QueryByCoordinateImpl(private val searchConfig: SearchConfig) : QueryByCoordinate {

    /**
     * Always exactly one item. The parsed point serves as both query point and location, and the
     * original user text is kept as the query.
     */
    override suspend fun query(coordinates: CoordinateSearchResult, userQuery: String?) = listOf(
        SearchItem.SearchResultItem(
            category = SearchResultCategory.COORD,
            resultText = coordinates.displayValue,
            query = userQuery.orEmpty(),
            queryPoint = coordinates.coordinate,
            location = coordinates.coordinate,
            searchType = SearchMode.LOCATION,
            distanceAway = searchConfig.calculateDistanceFromLastKnownLocation(coordinates.coordinate),
        ),
    )
}
