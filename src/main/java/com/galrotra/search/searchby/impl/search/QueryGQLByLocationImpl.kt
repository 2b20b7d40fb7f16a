/*
 * Runs a location text search against the GraphQL search endpoint and turns each returned edge
 * into a SearchResultItem. The query path is: createQuery builds the request, query executes it
 * and maps the edges, and toSearchResultItem converts each edge, using
 * glyphTypeForWaterAccessSiteSlug for water access sites. searchConfig is read at several points:
 * for the envelope bounds, the top-half envelope, private land access, and the distance from the
 * last known location. Any failure is logged and reported as an empty list rather than thrown.
 */
package com.galrotra.search.searchby.impl.search

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.geometry.utils.toONXGeometry
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.search.About
import com.galrotra.search.SearchFilterType
import com.galrotra.search.SearchItem
import com.galrotra.search.SearchMode
import com.galrotra.search.SearchResultCategory
import com.galrotra.search.compose.ui.SearchCategoryFilter
import com.galrotra.search.searchby.impl.glyph.GlyphForResultTypeUseCase
import com.galrotra.search.searchby.api.search.SearchConfig
import com.galrotra.search.temp.getOtherRankForVertical
import com.galrotra.supergraph.SearchQuery
import com.galrotra.supergraph.type.SearchFilter
import com.galrotra.supergraph.type.SearchScopeFilter
import com.galrotra.supergraph.type.StringFilter
import timber.log.Timber

/**
 * Query to get search results for Location Search.
 * @param apolloClient the client to use for querying content.
 */
class QueryGQLByLocationImpl(
    private val apolloClient: ApolloClient,
    private val glyphForResultType: GlyphForResultTypeUseCase,
    private val searchConfig: SearchConfig,
) : QueryByLocation {

    /**
     * Builds a GraphQL request query only if valid input.
     */
    private suspend fun createQuery(
        userQuery: String,
        searchThisArea: Boolean,
        hasPrivateLandAccess: Boolean,
    ): SearchQuery? {
        // Only an empty string stops the request here; a whitespace-only query gets past this
        // check and is sent with q absent, so it searches by bounds alone.
        if (userQuery.isEmpty()) return null

        val queryInput = if (userQuery.isNotNullNorBlank()) Optional.presentIfNotNull(userQuery) else Optional.absent()
        val boundsInput = Optional.presentIfNotNull(searchConfig.getEnvelope().toBoundsInput())
        // The request asks for at most 25 results.
        val limitInput = Optional.present(25)

        // The extra filter is sent only in search-this-area mode, and it uses the top half of the
        // envelope rather than the full envelope sent as bounds.
        val openSearchFilter = if (searchThisArea) {
            val shapeInput = Optional.presentIfNotNull(searchConfig.getTopHalfEnvelope().toBoundsInput())
            val searchScopeFilterOptional = if (hasPrivateLandAccess) {
                Optional.absent()
            } else {
                // Without private land access, restrict results to the "private" search scope.
                Optional.presentIfNotNull(
                    SearchScopeFilter(
                        slug = Optional.presentIfNotNull(
                            StringFilter(
                                eq = Optional.presentIfNotNull("private"),
                            ),
                        ),
                    ),
                )
            }
            // The area bounds and the optional scope restriction are sent together in one filter
            // object.
            Optional.presentIfNotNull(
                SearchFilter(
                    bounds = shapeInput,
                    scope = searchScopeFilterOptional,
                ),
            )
        } else {
            Optional.absent()
        }

        return SearchQuery(
            q = queryInput,
            bounds = boundsInput,
            first = limitInput,
            filter = openSearchFilter,
        )
    }

    /**
     * A null from createQuery short-circuits to an empty list before any network call is made.
     */
    override suspend fun query(userQuery: String, searchThisArea: Boolean): List<SearchItem.SearchResultItem> {
        try {
            val query = createQuery(
                userQuery = userQuery,
                searchThisArea = searchThisArea,
                hasPrivateLandAccess = searchConfig.hasPrivateLandAccess(),
            ) ?: return emptyList()

            val response: ApolloResponse<SearchQuery.Data> = apolloClient
                .query(query)
                .executeV3()

            // Converts the GraphQL response to a list of [SearchResultItem]s.
            return response.data?.searchConnection?.edges?.mapIndexedNotNull { index: Int, edge: SearchQuery.Edge ->
                edge.toSearchResultItem(
                    userQuery = userQuery,
                    rankIndex = index,
                )
            } ?: emptyList()
        } catch (t: Throwable) {
            // A cancellation must escape so the calling coroutine can stop; any other throwable
            // that is not rethrown is logged and becomes an empty list, so callers see a failure
            // the same way as no results.
            CoroutineUtils.rethrowIfCancelled(t)
            Timber.e(t)
            return emptyList()
        }
    }

    /**
     * Returns null when the node, item, generic search item or point is missing, and
     * mapIndexedNotNull then drops that edge. Because the index counts every edge, ranks can have
     * gaps: if only edges 0 and 2 convert, their ranks are 1 and 3.
     */
    private fun SearchQuery.Edge.toSearchResultItem(
        userQuery: String,
        rankIndex: Int,
    ): SearchItem.SearchResultItem? {
        val node: SearchQuery.Node = node ?: return null
        val item: SearchQuery.Item = node.item ?: return null
        val searchItem: SearchQuery.OnGenericSearchItem = item.onGenericSearchItem ?: return null

        val about = node.about?.toAboutEntity()

        val point = searchItem.point?.toONXPoint() ?: return null
        val distance = searchConfig.calculateDistanceFromLastKnownLocation(point)
        // This default style fills in each glyph part that the chosen type leaves null.
        val defaultGlyphStyle = glyphForResultType("INFORMATION")

        // Water access sites pick their glyph from the amenity slug, and an unlisted slug passes
        // null; every other item uses its onxType.
        val (filledGlyph, outlinedGlyph, glyphFillColor) = when (about) {
            is About.WaterAccessSite -> glyphForResultType(glyphTypeForWaterAccessSiteSlug(about.primaryAmenitySlug))
            else -> glyphForResultType(searchItem.onxType)
        }

        // Only the first search scope decides the category code and rank.
        val topSearchScope = searchItem.searchScopes?.firstOrNull()
        val categoryCode = topSearchScope?.name
        val categoryRank = topSearchScope?.priority

        // The checks run in order, so an item with a richPlaceID is RICH_CONTENT even if its
        // onxType is GEOCODE.
        val resultCategory = when {
            about is About.Lake -> SearchResultCategory.RICH_CONTENT
            about is About.WaterAccessSite -> SearchResultCategory.RICH_CONTENT
            about is About.FishingArea -> SearchResultCategory.RICH_CONTENT
            searchItem.richPlaceID.isNotNullNorBlank() -> SearchResultCategory.RICH_CONTENT
            searchItem.onxType == "GEOCODE" -> SearchResultCategory.ADDRESS
            else -> SearchResultCategory.OTHER
        }

        // A scope that has a name but no priority, or a priority but no name, also takes the OTHER
        // fallback.
        val filterType = if (categoryRank != null && categoryCode != null) {
            SearchCategoryFilter(categoryCode, categoryRank)
        } else {
            // Fallback in case a search scope code wasn't returned with the search result.
            val categoryCode = SearchFilterType.OTHER.value
            val categoryRank = getOtherRankForVertical()

            SearchCategoryFilter(categoryCode, categoryRank)
        }

        // The point is passed twice, in two argument positions. rankIndex + 1 makes the rank
        // 1-based, so the first edge has rank 1.
        return SearchItem.SearchResultItem(
            searchItem.id,
            about,
            searchItem.identifiers?.filterNotNull(),
            resultCategory,
            categoryCode,
            searchItem.name,
            userQuery,
            point,
            searchItem.photos?.firstOrNull()?.contentUrl,
            point,
            node.nearby,
            searchItem.geometry?.toONXGeometry(),
            SearchMode.LOCATION,
            searchItem.onxType,
            filledGlyph ?: defaultGlyphStyle.icon,
            outlinedGlyph ?: defaultGlyphStyle.circle,
            glyphFillColor ?: defaultGlyphStyle.selectedCircle,
            distance,
            node.countyName,
            node.state?.onState?.abbreviation,
            searchItem.presentation?.mapPresentation(),
            rankIndex + 1,
            filterType,
        )
    }

    /**
     * Maps a water access site amenity slug to a glyph result type.
     */
    private fun glyphTypeForWaterAccessSiteSlug(primaryAmenitySlug: String?): String? {
        // Several slugs share one type: for example, both boat-launch and trailer-boat-launch give
        // BOAT_RAMP, and both toilet slugs give INFORMATION. Any other slug, or null, gives null.
        return when (primaryAmenitySlug) {
            "fishing" -> "FISHING_ACCESS"
            "shore-fishing" -> "SHORE_FISHING"
            "pier-fishing" -> "FISHING_PIER"
            "parking" -> "PARKING_AREA"
            "bank-fishing" -> "SHORE_FISHING"
            "boat-launch" -> "BOAT_RAMP"
            "trailer-boat-launch" -> "BOAT_RAMP"
            "carry-in-boat-launch" -> "HAND_LAUNCH"
            "trailer-parking" -> "BOAT_TRAILER_PARKING"
            "dock" -> "DOCK"
            "breakwater-fishing" -> "FISHING_PIER"
            "ada-parking" -> "PARKING_AREA"
            "flush-toilet" -> "INFORMATION"
            "toilet" -> "INFORMATION"
            else -> null
        }
    }
}
