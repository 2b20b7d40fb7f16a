/*
 * Fetches a trailhead's details, and the bike, hike and ski routes that start from it, from the
 * supergraph GraphQL client, and returns each as an ONXResult. Every method switches to the
 * injected dispatcher and passes a query lambda, a label string and a mapping function to
 * queryAndMapLoggingErrors. Each query gets networkFirstIfOnlinePolicy with the current online
 * flag. Each mapping keeps only the first trailhead in the response. The class keeps no mutable
 * state of its own, so its methods can be called in any order.
 */
package com.galrotra.backcountry.trailhead.data

import com.apollographql.apollo.api.Optional
import com.galrotra.backcountry.common.data.util.networkFirstIfOnlinePolicy
import com.galrotra.backcountry.common.data.util.queryAndMapLoggingErrors
import com.galrotra.common.result.ONXResult
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.supergraph.TrailheadBikeRoutesQueryByIdQuery
import com.galrotra.supergraph.TrailheadDetailsQueryByIdQuery
import com.galrotra.supergraph.TrailheadHikeRoutesQueryByIdQuery
import com.galrotra.supergraph.TrailheadSkiRoutesQueryByIdQuery
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModel
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel
import com.galrotra.supergraph.type.StringsFilter
import com.galrotra.supergraph.type.TrailheadFilter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Each call runs on defaultDispatcher rather than on the caller's dispatcher, so callers can
 * invoke these suspend functions from the main thread.
 */
class TrailheadRepositoryImpl(
    private val supergraphClient: SupergraphClient,
    private val connectivityUtils: ConnectivityUtils,
    private val defaultDispatcher: CoroutineDispatcher,
) : TrailheadRepository {

    /**
     * Filters by id alone. The response holds a list, and only its first element is kept. An empty
     * list makes mapData return null.
     */
    override suspend fun getTrailheadDetails(id: String): ONXResult<TrailheadDetailsQueryByIdQuery.Trailhead> {
        return withContext(defaultDispatcher) {
            // Connectivity is read inside query, so the fetch policy reflects the online
            // state when the query is built, not when the repository was created.
            queryAndMapLoggingErrors(
                query = {
                    supergraphClient
                        .query(
                            TrailheadDetailsQueryByIdQuery(
                                trailheadFilter = TrailheadFilter(
                                    id = Optional.Present(id),
                                )
                            )
                        )
                        .networkFirstIfOnlinePolicy(isOnline = connectivityUtils.online)
                        .execute()
                },
                errorMessage = "Error fetching trailhead details",
                mapData = { it.trailheads.firstOrNull() },
            )
        }
    }

    /**
     * The identifiers list goes into a StringsFilter intersects clause rather than an id match, so
     * several trailheads can satisfy it. Only the first one in the server's response order is
     * returned. An empty list is sent as given.
     */
    override suspend fun getTrailheadDetails(identifiers: List<String>): ONXResult<TrailheadDetailsQueryByIdQuery.Trailhead> {
        return withContext(defaultDispatcher) {
            // Connectivity is passed positionally here, but it is the same isOnline argument that
            // the other methods name.
            queryAndMapLoggingErrors(
                query = {
                    supergraphClient
                        .query(
                            TrailheadDetailsQueryByIdQuery(
                                trailheadFilter = TrailheadFilter(
                                    identifiers = Optional.Present(
                                        StringsFilter(
                                            intersects = Optional.Present(identifiers)
                                        ),
                                    ),
                                )
                            )
                        )
                        .networkFirstIfOnlinePolicy(connectivityUtils.online)
                        .execute()
                },
                errorMessage = "Error fetching trailhead details",
                mapData = { it.trailheads.firstOrNull() },
            )
        }
    }

    /**
     * Unlike the details lookups, the route queries take the id as a plain constructor argument
     * rather than a TrailheadFilter.
     */
    override suspend fun getTrailheadBikeRoutes(id: String): ONXResult<List<RouteDetailsPreviewModel>> {
        return withContext(defaultDispatcher) {
            // Both a missing trailhead and a null bikeRoutes field collapse to an empty list. For
            // example, a trailheads value of [] gives firstOrNull null, which gives emptyList().
            // Callers therefore cannot tell an unknown trailhead from one with no bike routes.
            queryAndMapLoggingErrors(
                query = {
                    supergraphClient
                        .query(
                            TrailheadBikeRoutesQueryByIdQuery(
                                id
                            )
                        )
                        .networkFirstIfOnlinePolicy(isOnline = connectivityUtils.online)
                        .execute()
                },
                errorMessage = "Error fetching trailhead bike routes",
                mapData = { data ->
                    data.trailheads.firstOrNull()?.bikeRoutes?.map { route -> route.routeDetailsPreviewModel }
                        ?: emptyList()
                },
            )
        }
    }

    override suspend fun getTrailheadHikeRoutes(id: String): ONXResult<List<RouteDetailsPreviewModel>> {
        return withContext(defaultDispatcher) {
            // The same fallback applies here, reading hikeRoutes and unwrapping each route's
            // RouteDetailsPreviewModel fragment.
            queryAndMapLoggingErrors(
                query = {
                    supergraphClient
                        .query(
                            TrailheadHikeRoutesQueryByIdQuery(
                                id
                            )
                        )
                        .networkFirstIfOnlinePolicy(isOnline = connectivityUtils.online)
                        .execute()
                },
                errorMessage = "Error fetching trailhead hike routes",
                mapData = { data ->
                    data.trailheads.firstOrNull()?.hikeRoutes?.map { route -> route.routeDetailsPreviewModel }
                        ?: emptyList()
                },
            )
        }
    }

    /**
     * Returns SkiTourRoutePreviewModel rather than RouteDetailsPreviewModel, so ski results use a
     * different preview shape from the bike and hike lists.
     */
    override suspend fun getTrailheadSkiRoutes(id: String): ONXResult<List<SkiTourRoutePreviewModel>> {
        return withContext(defaultDispatcher) {
            // Ski routes come from the snowRoutes field. A missing trailhead or a null field
            // yields an empty list, as in the other route lookups.
            queryAndMapLoggingErrors(
                query = {
                    supergraphClient
                        .query(
                            TrailheadSkiRoutesQueryByIdQuery(
                                id
                            )
                        )
                        .networkFirstIfOnlinePolicy(isOnline = connectivityUtils.online)
                        .execute()
                },
                errorMessage = "Error fetching trailhead ski routes",
                mapData = { data ->
                    data.trailheads.firstOrNull()?.snowRoutes?.map { route -> route.skiTourRoutePreviewModel }
                        ?: emptyList()
                },
            )
        }
    }
}
