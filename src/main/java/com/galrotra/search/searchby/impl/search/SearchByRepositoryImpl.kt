/*
 * Routes a search to one query source chosen by the search mode. Landowner mode goes to the
 * private land query with the acreage range. Location mode first tries to parse the text as a
 * coordinate and falls back to text location search. Layers mode returns nothing.
 */
package com.galrotra.search.searchby.impl.search

import com.galrotra.galrotra.search.searchby.api.search.Search
import com.galrotra.search.AcreageRange
import com.galrotra.search.SearchItem
import com.galrotra.search.SearchMode

/**
 * Class that implements the [Search] interface.
 * [SearchByRepositoryImpl] uses different query methods to get search results based on [SearchMode].
 */
class SearchByRepositoryImpl(
    private val queryByPrivateLand: QueryByPrivateLand,
    private val queryByLocation: QueryByLocation,
    private val queryByCoordinate: QueryByCoordinate,
    private val coordinateConverter: QueryToCoordinateConverter,
) : Search {

    override suspend fun performSearch(
        query: String,
        currentSearchMode: SearchMode,
        searchThisArea: Boolean,
        acreageRange: AcreageRange,
    ): List<SearchItem.SearchResultItem> {
        return when (currentSearchMode) {
            SearchMode.LANDOWNER -> queryByPrivateLand.query(
                userQuery = query,
                searchThisArea = searchThisArea,
                acreageRange = acreageRange,
            )

            SearchMode.LOCATION -> {
                // A query that parses in any coordinate format goes to the coordinate search; only
                // unparsed text reaches queryByLocation, which ignores the acreage range.
                coordinateConverter(query)?.let { coordinateResult ->
                    queryByCoordinate.query(
                        coordinate = coordinateResult,
                        userQuery = query,
                    )
                } ?: run {
                    queryByLocation.query(
                        userQuery = query,
                        searchThisArea = searchThisArea,
                    )
                }
            }

            SearchMode.LAYERS -> emptyList()
        }
    }
}
