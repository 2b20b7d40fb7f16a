/*
 * Runs text searches limited to the "private" scope through an Apollo GraphQL client and maps the
 * returned edges either to ranked search result items or to land area sections. `query` builds its
 * request from free text, optional top-of-screen bounds and an acreage range. `parcelQuery` builds
 * its request from text plus a tapped point. Both take their outer bounds from `searchConfig`'s
 * envelope and ask for at most 50 results. Edges that lack the data a mapper needs are dropped one
 * by one. Any error other than coroutine cancellation is logged and turned into an empty list.
 */
package com.galrotra.search.searchby.impl.search

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.mapbox.geojson.Point
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.common.utils.Identifier
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.acresToSquareMeters
import com.galrotra.geometry.utils.getCentroid
import com.galrotra.geometry.utils.toONXGeometry
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.geometry.utils.toPoint
import com.galrotra.landareas.domain.model.LandAreaSection
import com.galrotra.landareas.domain.model.LandAreaStateInfo
import com.galrotra.search.AcreageRange
import com.galrotra.search.SearchItem.SearchResultItem
import com.galrotra.search.SearchMode
import com.galrotra.search.SearchResultCategory
import com.galrotra.search.searchby.api.search.SearchConfig
import com.galrotra.search.searchby.impl.glyph.GlyphForResultTypeUseCase
import com.galrotra.supergraph.SearchQuery
import com.galrotra.supergraph.SearchQuery.Edge
import com.galrotra.supergraph.type.BoundsInput
import com.galrotra.supergraph.type.FloatFilter
import com.galrotra.supergraph.type.FloatRangeFilter
import com.galrotra.supergraph.type.PointInput
import com.galrotra.supergraph.type.SearchFilter
import com.galrotra.supergraph.type.SearchScopeFilter
import com.galrotra.supergraph.type.StringFilter
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class QueryByPrivateLandImpl(
    private val apolloClient: ApolloClient,
    private val searchConfig: SearchConfig,
    private val glyphForResultType: GlyphForResultTypeUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) : QueryByPrivateLand {

    /**
     * Runs on the caller's coroutine context, unlike `parcelQuery`, which switches to
     * `ioDispatcher`. It returns an empty list when `createQuery` gives null, which happens only
     * when the text is blank and the acreage range is invalid.
     */
    override suspend fun query(
        userQuery: String,
        searchThisArea: Boolean,
        acreageRange: AcreageRange
    ): List<SearchResultItem> {
        return try {
            val query = createQuery(
                userQuery = userQuery,
                searchThisArea = searchThisArea,
                acreageRange = acreageRange
            ) ?: return emptyList()

            // The rank index counts every edge, including ones the mapper drops, so ranks can
            // skip. For example, if edges 0 and 2 map and edge 1 does not, the results get ranks 1
            // and 3. Missing data or a missing connection at any level gives an empty list.
            apolloClient.query(query).executeV3().data?.searchConnection?.edges?.mapIndexedNotNull { index, edge ->
                edge.toSearchResultItem(userQuery, index)
            } ?: emptyList()
        } catch (e: Throwable) {
            // This check comes before logging so that a cancelled coroutine is not reported as a
            // failed search and turned into a normal empty result.
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            return emptyList()
        }
    }

    /**
     * Looks up parcels around a tapped point. Text is required here, so a blank query returns an
     * empty list without a network call.
     */
    override suspend fun parcelQuery(
        userQuery: String,
        tapPoint: ONXPoint,
    ): List<LandAreaSection> = withContext(ioDispatcher){
        try {
            val query = createParcelQuery(
                userQuery = userQuery,
                tapPoint = tapPoint,
            ) ?: return@withContext emptyList()

            apolloClient.query(query).executeV3().data?.searchConnection?.edges?.mapNotNull { edge ->
                edge.toLandAreaSection()
            } ?: emptyList()
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            return@withContext emptyList()
        }
    }

    private suspend fun createQuery(
        userQuery: String,
        searchThisArea: Boolean,
        acreageRange: AcreageRange,
    ): SearchQuery? {
        // Either non-blank text or a valid acreage range is enough to search. With only a range,
        // `q` is sent as absent and the search is driven by the area filter alone.
        if (!userQuery.isNotNullNorBlank() && !acreageRange.isValid()) return null
        val query = if (userQuery.isNotNullNorBlank()) {
            Optional.presentIfNotNull(userQuery)
        } else {
            Optional.absent()
        }
        // The full envelope always bounds the query. When `searchThisArea` is set, the top-half
        // envelope is sent as well, as a separate bounds inside the filter.
        val boundaryFilter = Optional.presentIfNotNull(
            searchConfig
                .getEnvelope()
                .toBoundsInput()
        )
        // The server is asked for at most 50 edges, so no more than 50 items can come back.
        val limit = Optional.present(50)
        val topOfScreenBounds: Optional<BoundsInput> =
            if (searchThisArea) {
                Optional.presentIfNotNull(
                    searchConfig
                        .getTopHalfEnvelope()
                        .toBoundsInput()
                )
            } else {
                Optional.absent()
            }
        val filter = Optional.presentIfNotNull(
            SearchFilter(
                bounds = topOfScreenBounds,
                scope = Optional.presentIfNotNull(
                    SearchScopeFilter(
                        slug = Optional.presentIfNotNull(
                            StringFilter(
                                eq = Optional.presentIfNotNull("private")
                            )
                        )
                    )
                ),
                area = if (acreageRange.isValid()) {
                    // min and max are each left absent when their bound is null, so an open-ended
                    // range sends only one limit.
                    Optional.presentIfNotNull(
                        FloatFilter(
                            between = Optional.presentIfNotNull(
                                FloatRangeFilter(
                                    min = Optional.presentIfNotNull(acreageRange.minRange?.toDouble()),
                                    max = Optional.presentIfNotNull(acreageRange.maxRange?.toDouble())
                                )
                            )
                        )
                    )
                } else {
                    // An invalid range leaves the area filter out entirely, so results are not
                    // limited by acreage.
                    Optional.absent()
                }
            )
        )

        return SearchQuery(
            q = query,
            bounds = boundaryFilter,
            first = limit,
            filter = filter
        )
    }

    private suspend fun createParcelQuery(
        userQuery: String,
        tapPoint: ONXPoint,
    ): SearchQuery? {
        // The tapped point is passed as `location` alongside the same envelope bounds, private
        // scope and 50-result cap that `createQuery` uses.
        if (!userQuery.isNotNullNorBlank()) return null

        return SearchQuery(
            q = Optional.presentIfNotNull(userQuery),
            bounds = Optional.presentIfNotNull(
                searchConfig
                    .getEnvelope()
                    .toBoundsInput()
            ),
            first = Optional.present(50),
            location = Optional.presentIfNotNull(
                tapPoint
                    .let { point -> PointInput(point.latitude, point.longitude) }
            ),
            filter = Optional.presentIfNotNull(
                SearchFilter(
                    scope = Optional.presentIfNotNull(
                        SearchScopeFilter(
                            slug = Optional.presentIfNotNull(
                                StringFilter(
                                    eq = Optional.presentIfNotNull("private")
                                )
                            )
                        )
                    )
                )
            )
        )
    }
    /**
     * Returns null when the edge has no node item, the item is not a generic search item, or it
     * has no point. Such edges are skipped by `query`. The `rankIndex` is zero-based and stored
     * plus one.
     */
    private fun Edge.toSearchResultItem(
        userQuery: String,
        rankIndex: Int
    ): SearchResultItem? {
        val item = this.node?.item ?: return null
        val typedItem = item.onGenericSearchItem ?: return null
        val point = typedItem.point?.toONXPoint() ?: return null
        val distance = searchConfig.calculateDistanceFromLastKnownLocation(point)
        // Each of the three parts falls back on its own. A type with an icon id but no glyph keeps
        // its own id and takes only the glyph from the "INFORMATION" entry.
        val (typeId, typeGlyph, typeColor) = glyphForResultType(typedItem.onxType)
        // Glyphs used when the result type has none of its own
        val (fallbackId, fallbackGlyph, fallbackColor) = glyphForResultType("INFORMATION")

        return SearchResultItem(
            id = typedItem.id,
            about = this.node?.about?.toAboutEntity(),
            category = SearchResultCategory.LANDOWNER,
            resultCategory = "private",
            resultText = typedItem.name,
            query = userQuery,
            queryPoint = point,
            location = point,
            nearbyLocation = this.node?.nearby,
            geometry = typedItem.geometry?.toONXGeometry(),
            searchType = SearchMode.LANDOWNER,
            searchResultType = typedItem.onxType,
            resultIcon = typeId ?: fallbackId,
            mapIcon = typeGlyph ?: fallbackGlyph,
            selectedMapIcon = typeColor ?: fallbackColor,
            distanceAway = distance,
            county = this.node?.countyName,
            stateAbbr = this.node?.state?.onState?.abbreviation,
            presentation = typedItem.presentation?.mapPresentation(),
            rank = rankIndex + 1,
        )
    }

    /**
     * Builds a section for an edge that has a generic item and a county name, and returns null
     * otherwise. State name, abbreviation and id may each be null.
     */
    private fun Edge.toLandAreaSection(): LandAreaSection? {
        val item = this.node?.item ?: return null
        val typedItem = item.onGenericSearchItem ?: return null

        // The item's own point is preferred. Without one, the centroid of its geometry is used,
        // and with neither the edge is dropped.
        val point: Point = typedItem.point
            ?: typedItem.geometry
                ?.toONXGeometry()
                ?.getCentroid()
                ?.toPoint()
            ?: return null

        val countyName = (this.node?.countyName) ?: return null
        val stateName = node?.state?.onState?.name
        val stateAbbreviation = node?.state?.onState?.abbreviation
        // Only the first identifier of the state is kept. An empty list gives a null id.
        val stateId = node?.state?.onState?.identifiers?.firstOrNull()
        val state =
            LandAreaStateInfo(name = stateName, abbreviation = stateAbbreviation, id = stateId)

        // Tax information is the value of the first presentation entry labelled exactly "Tax
        // address". It is null when no entry matches.
        val taxValue =
            typedItem.presentation?.firstOrNull { it?.label == "Tax address" }
                ?.value
        // The id is a new ULID and `surveyTime` is the current time on every call. Mapping the
        // same parcel twice therefore yields sections with different ids and times.
        return LandAreaSection(
            id = Identifier.newULID(),
            name = typedItem.name,
            geometry = typedItem.geometry?.toMultiPolygon(),
            area = typedItem.area?.acresToSquareMeters()?.value,
            perimeter = typedItem.geometry.perimeter(),
            surveyTime = ZonedDateTime.now().toString(),
            counties = listOf(countyName),
            leaseInfos = emptyList(),
            states = listOf(state),
            taxInformation = taxValue,
            tapPoint = point,
        )
    }
}
