package com.galrotra.search.searchby.impl.search

import com.galrotra.search.SearchItem
import com.galrotra.search.coordinates.CoordinateSearchResult

/** The result of a query read as a coordinate. */
interface QueryByCoordinate {
    suspend fun query(coordinate: CoordinateSearchResult, userQuery: String?): List<SearchItem.SearchResultItem>
}
