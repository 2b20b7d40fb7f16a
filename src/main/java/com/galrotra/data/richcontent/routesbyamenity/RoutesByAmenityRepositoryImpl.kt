/*
 * Fetches hike and offroad route places that match an amenity filter from a GraphQL endpoint
 * through Apollo, and maps them to domain places. getRoutesByAmenity moves onto the IO dispatcher
 * and runs one query per configured route type. Each query path builds a typed request, with a
 * location filter from either the bounding box or a tile around the point, then executes it and
 * converts each result's rich place preview. Any error in a path is logged and becomes an empty
 * list, so callers only ever get a list back.
 */
package com.galrotra.data.richcontent.routesbyamenity

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.log.Log
import com.galrotra.core.map.TileUtils
import com.galrotra.data.richcontent.AmenityRouteQuery
import com.galrotra.data.richcontent.RichContentPlaceDomain
import com.galrotra.data.richcontent.RichContentQueryConfig
import com.galrotra.data.richcontent.RoutesByAmenityRepository
import com.galrotra.data.richcontent.mapper.toDomain
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXPoint
import com.galrotra.supergraph.HikeRoutesByAmenityQuery
import com.galrotra.supergraph.OffroadRoutesByAmenityQuery
import com.galrotra.supergraph.type.AmenityFilter
import com.galrotra.supergraph.type.Bounds
import com.galrotra.supergraph.type.HikeRouteFilter
import com.galrotra.supergraph.type.LocationFilter
import com.galrotra.supergraph.type.NearTile
import com.galrotra.supergraph.type.OffroadRouteFilter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Keeps no mutable state of its own. Each call builds fresh request objects, so concurrent calls
 * share only the injected client, dispatcher and config.
 */
class RoutesByAmenityRepositoryImpl(
    private val apolloClient: ApolloClient,
    private val ioDispatcher: CoroutineDispatcher,
    private val queryConfig: RichContentQueryConfig,
) : RoutesByAmenityRepository {
    override suspend fun getRoutesByAmenity(
        amenityFilter: AmenityFilter?,
        queryPoint: ONXPoint,
        queryBbox: ONXBoundingBox?,
    ): List<RichContentPlaceDomain> = withContext(ioDispatcher) {
        // Results are appended in the order of highFrequencyAmenityQueries, and the queries run
        // one after another. A failing query adds an empty list, so the other route type still
        // returns its results.
        buildList {
            // An empty highFrequencyAmenityQueries list returns an empty result without any
            // network call. A route type listed twice is queried twice, and its places are
            // appended twice.
            queryConfig.highFrequencyAmenityQueries.forEach { query ->
                when (query) {
                    AmenityRouteQuery.HIKE -> {
                        val places = queryHikeRoutes(amenityFilter, queryPoint, queryBbox)
                        addAll(places)
                    }
                    AmenityRouteQuery.OFFROAD -> {
                        val places = queryOffroadRoutes(amenityFilter, queryPoint, queryBbox)
                        addAll(places)
                    }
                }
            }
        }
    }

    /**
     * A null filter becomes an absent Optional, so the request carries no amenity constraint and
     * only the location restricts results.
     */
    fun buildBcQuickSearchQuery(
        filter: AmenityFilter?,
        queryPoint: ONXPoint,
        bbox: ONXBoundingBox?,
    ): HikeRoutesByAmenityQuery {
        val amenities = Optional.presentIfNotNull(filter)
        val location = buildQuickSearchLocationFilter(bbox, queryPoint)
        return HikeRoutesByAmenityQuery(
            Optional.presentIfNotNull(
                HikeRouteFilter(
                    amenities = amenities,
                    location = location,
                ),
            ),
        )
    }

    fun buildOrQuickSearchQuery(
        filter: AmenityFilter?,
        queryPoint: ONXPoint,
        bbox: ONXBoundingBox?,
    ): OffroadRoutesByAmenityQuery {
        val amenities = Optional.presentIfNotNull(filter)
        val location = buildQuickSearchLocationFilter(bbox, queryPoint)
        return OffroadRoutesByAmenityQuery(
            Optional.presentIfNotNull(
                OffroadRouteFilter(
                    amenities = amenities,
                    location = location,
                ),
            ),
        )
    }

    /**
     * The bounding box takes precedence. The point is used only when bbox is null, so a caller
     * with both gets a bounds search and the point is ignored.
     */
    fun buildQuickSearchLocationFilter(
        bbox: ONXBoundingBox?,
        queryPoint: ONXPoint,
    ): Optional<LocationFilter> {
        if (bbox == null) {
            val (x, y, z) = TileUtils.getTileForPoint(queryPoint, 13)
            // Search within 100 miles (in meters) of the zoom 13 tile containing the point
            val tile = NearTile(x, y, z, 160934.0)
            return Optional.presentIfNotNull(LocationFilter(nearTile = Optional.presentIfNotNull(tile)))
        }
        // The box edges are passed by position, so their order must match the Bounds constructor's
        // parameters.
        val bounds = Bounds(bbox.left, bbox.right, bbox.top, bbox.bottom)
        return Optional.presentIfNotNull(LocationFilter(withinBounds = Optional.presentIfNotNull(bounds)))
    }

    suspend fun queryOffroadRoutes(
        amenityFilter: AmenityFilter?,
        queryPoint: ONXPoint,
        queryBbox: ONXBoundingBox?,
    ): List<RichContentPlaceDomain> {
        val orQuery = buildOrQuickSearchQuery(
            filter = amenityFilter,
            queryPoint = queryPoint,
            bbox = queryBbox,
        )

        // There are three outcomes. A response carrying an exception yields emptyList(). Null
        // data, or a null offroadRoutes field, makes Result.success(null), and getOrNull() then
        // falls back to listOf(). Otherwise mapNotNull drops any route missing richPlace or its
        // preview, so three routes with one lacking a preview give two places.
        return try {
            Result.success(
                offroadRoutesByAmenities(orQuery).let { response ->
                    if (response.exception != null) {
                        emptyList()
                    } else {
                        response.data?.offroadRoutes?.mapNotNull { it.richPlace?.richContentPlacePreview?.toDomain() }
                    }
                },
            )
        } catch (e: Throwable) {
            // This runs before any logging, so a throwable it rethrows is neither logged nor
            // turned into an empty list.
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }.onFailure {
            // Only thrown failures reach here, after Timber has already recorded them. Errors
            // reported through response.exception are not logged on either path.
            Log.e("Quick Search: Failed to query offroad routes by amenities", it)
        }.getOrNull() ?: listOf()
    }

    /**
     * Mirrors queryOffroadRoutes step for step, but reads hikeRoutes from the hike query's data.
     * Changes to the error or null handling should be made in both.
     */
    suspend fun queryHikeRoutes(
        amenityFilter: AmenityFilter?,
        queryPoint: ONXPoint,
        queryBbox: ONXBoundingBox?,
    ): List<RichContentPlaceDomain> {
        val bcQuery = buildBcQuickSearchQuery(
            filter = amenityFilter,
            queryPoint = queryPoint,
            bbox = queryBbox,
        )

        return try {
            Result.success(
                hikeRoutesByAmenities(bcQuery).let { response ->
                    if (response.exception != null) {
                        emptyList()
                    } else {
                        response.data?.hikeRoutes?.mapNotNull { it.richPlace?.richContentPlacePreview?.toDomain() }
                    }
                },
            )
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }.onFailure {
            Log.e("Quick Search: Failed to query hike routes by amenities", it)
        }.getOrNull() ?: listOf()
    }

    /**
     * Returns the raw ApolloResponse without inspecting it. Exception and null-data handling
     * happen only in the query methods above.
     */
    suspend fun hikeRoutesByAmenities(
        hikeRoutesByAmenityQuery: HikeRoutesByAmenityQuery,
    ): ApolloResponse<HikeRoutesByAmenityQuery.Data> =
        apolloClient.query(hikeRoutesByAmenityQuery).execute()
    suspend fun offroadRoutesByAmenities(
        offroadRoutesByAmenityQuery: OffroadRoutesByAmenityQuery,
    ): ApolloResponse<OffroadRoutesByAmenityQuery.Data> =
        apolloClient.query(offroadRoutesByAmenityQuery).execute()
}
