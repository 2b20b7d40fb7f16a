/*
 * Fetches route details, previews, map anchors, attribution, condition previews and nearby routes
 * from the supergraph client. Every public method switches to the injected dispatcher and hands
 * two lambdas to queryAndMapLoggingErrors: one builds and executes a query, the other picks one
 * model out of the response. Queries read the current online flag from ConnectivityUtils to choose
 * their fetch policy. The filter builders at the bottom turn a route id, or a semicolon-joined URN
 * list, into bike, hike or typename filters used by several methods.
 */
package com.galrotra.galrotra.activitydetails.data.repo

import com.apollographql.apollo.api.Optional
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.activitydetails.util.routeTypename
import com.galrotra.backcountry.common.data.util.networkFirstIfOnlinePolicy
import com.galrotra.backcountry.common.data.util.queryAndMapLoggingErrors
import com.galrotra.backcountry.common.util.parseRichPlaceIdFromIdentifiers
import com.galrotra.common.result.ONXResult
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.galrotra.activitydetails.data.model.RichPlaceMapQueryDependencies
import com.galrotra.supergraph.ActivityDetailsAttributionQuery
import com.galrotra.supergraph.ActivityDetailsConditionPreviewQuery
import com.galrotra.supergraph.ActivityDetailsNearbyRoutesQuery
import com.galrotra.supergraph.BikeRouteDetailsByIdQuery
import com.galrotra.supergraph.BikeRoutePreviewQueryByIdQuery
import com.galrotra.supergraph.BikeRouteMapDataQuery
import com.galrotra.supergraph.HikeRouteDetailsByIdQuery
import com.galrotra.supergraph.HikeRoutePreviewQueryByIdQuery
import com.galrotra.supergraph.HikeRouteMapDataQuery
import com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel
import com.galrotra.supergraph.fragment.BikeRouteDetailsModel
import com.galrotra.supergraph.fragment.HikeRouteDetailsModel
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModel
import com.galrotra.supergraph.type.BikeRoute
import com.galrotra.supergraph.type.BikeRouteFilter
import com.galrotra.supergraph.type.HikeRoute
import com.galrotra.supergraph.type.HikeRouteFilter
import com.galrotra.supergraph.type.RouteFilter
import com.galrotra.supergraph.type.StringsFilter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * No state is kept between calls; each method builds a fresh query, so calls may run in any order
 * or concurrently.
 */
class ActivityDetailsRepositoryImpl(
    private val supergraphClient: SupergraphClient,
    private val connectivityUtils: ConnectivityUtils,
    private val defaultDispatcher: CoroutineDispatcher,
) : ActivityDetailsRepository {

    /**
     * The route filter comes from buildBikeRouteFilter, and the nearby filter limits nearby
     * results to the BikeRoute typename. Only the first matching bike route is mapped, so extra
     * matches are dropped and no match yields null.
     */
    override suspend fun bikeRouteDetailsById(
        id: String,
    ): ONXResult<BikeRouteDetailsModel?> = withContext(defaultDispatcher) {
        queryAndMapLoggingErrors({
            val query = BikeRouteDetailsByIdQuery(
                filter = buildBikeRouteFilter(id),
                buildNearbyFilter(BikeRoute.type.name),
            )

            // The online flag is read on every call, so the policy follows connectivity at the
            // moment of the request rather than when the repository was built.
            supergraphClient.query(query).networkFirstIfOnlinePolicy(connectivityUtils.online).execute()
        }, "Error fetching bike route details") { data ->
            data.bikeRoutes.firstOrNull()?.bikeRouteDetailsModel
        }
    }

    /**
     * Same as the bike version, but uses the hike filter, the HikeRoute typename for nearby
     * results and the hikeRoutes list of the response.
     */
    override suspend fun hikeRouteDetailsById(
        id: String,
    ): ONXResult<HikeRouteDetailsModel?> = withContext(defaultDispatcher) {
        queryAndMapLoggingErrors({
            val query = HikeRouteDetailsByIdQuery(
                filter = buildHikeRouteFilter(id),
                buildNearbyFilter(HikeRoute.type.name),
            )

            supergraphClient.query(query).networkFirstIfOnlinePolicy(connectivityUtils.online).execute()
        }, "Error fetching hike route details") { data ->
            data.hikeRoutes.firstOrNull()?.hikeRouteDetailsModel
        }
    }

    /**
     * No nearby filter is sent here. The result is read from the first edge of the connection, and
     * a null connection, edge list or node all give null.
     */
    override suspend fun bikeRoutePreviewById(
        id: String,
    ): ONXResult<RouteDetailsPreviewModel?> = withContext(defaultDispatcher) {
        queryAndMapLoggingErrors({
            val query = BikeRoutePreviewQueryByIdQuery(
                filter = buildBikeRouteFilter(id),
            )

            supergraphClient.query(query).networkFirstIfOnlinePolicy(connectivityUtils.online).execute()
        }, "Error fetching bike route preview") { data ->
            data.bikeRoutesConnection?.edges?.firstOrNull()?.node?.routeDetailsPreviewModel
        }
    }

    override suspend fun hikeRoutePreviewById(
        id: String,
    ): ONXResult<RouteDetailsPreviewModel?> = withContext(defaultDispatcher) {
        queryAndMapLoggingErrors({
            val query = HikeRoutePreviewQueryByIdQuery(
                filter = buildHikeRouteFilter(id),
            )

            supergraphClient.query(query).networkFirstIfOnlinePolicy(connectivityUtils.online).execute()
        }, "Error fetching hike route preview") { data ->
            data.hikeRoutesConnection?.edges?.firstOrNull()?.node?.routeDetailsPreviewModel
        }
    }

    /**
     * The route id goes straight to the query as routeId, so the URN splitting in
     * buildBikeRouteFilter does not apply here.
     */
    override suspend fun bikeRouteMapDataById(
        id: String,
    ): ONXResult<RichPlaceMapQueryDependencies?> = withContext(defaultDispatcher) {
        queryAndMapLoggingErrors({
            val query = BikeRouteMapDataQuery(routeId = id)

            supergraphClient.query(query).networkFirstIfOnlinePolicy(connectivityUtils.online).execute()
        }, "Error fetching bike map data") { data ->
            data.bikeRoutesConnection?.edges?.firstOrNull()?.node?.let { node ->
                val onxPoint = node.location?.toONXPoint() ?: return@let null
                // A node with no location yields null from the line above even if it has
                // identifiers. Null identifier entries are dropped, and a missing list becomes
                // empty, so the parser always gets a non-null list.
                val identifiers = node.identifiers?.filterNotNull() ?: emptyList()
                // The parsed rich place id and the full identifier list are both kept, so later
                // lookups can use either one.
                val richPlaceId = parseRichPlaceIdFromIdentifiers(identifiers)
                RichPlaceMapQueryDependencies(
                    richPlaceId = richPlaceId,
                    identifiers = identifiers,
                    point = onxPoint,
                )
            }
        }
    }

    /**
     * Same as bikeRouteMapDataById but for hike routes; a node without a location also gives null.
     */
    override suspend fun hikeRouteMapDataById(
        id: String,
    ): ONXResult<RichPlaceMapQueryDependencies?> = withContext(defaultDispatcher) {
        queryAndMapLoggingErrors({
            val query = HikeRouteMapDataQuery(routeId = id)

            supergraphClient.query(query).networkFirstIfOnlinePolicy(connectivityUtils.online).execute()
        }, "Error fetching hike map data") { data ->
            data.hikeRoutesConnection?.edges?.firstOrNull()?.node?.let { node ->
                val onxPoint = node.location?.toONXPoint() ?: return@let null
                val identifiers = node.identifiers?.filterNotNull() ?: emptyList()
                val richPlaceId = parseRichPlaceIdFromIdentifiers(identifiers)
                RichPlaceMapQueryDependencies(
                    richPlaceId = richPlaceId,
                    identifiers = identifiers,
                    point = onxPoint,
                )
            }
        }
    }

    /**
     * A route matches when its identifiers intersect the given list; with several matches only the
     * first edge's node is returned.
     */
    override suspend fun attributionById(
        identifiers: List<String>,
    ): ONXResult<ActivityDetailsAttributionQuery.Node?> = withContext(defaultDispatcher) {
        queryAndMapLoggingErrors({
            val query = ActivityDetailsAttributionQuery(
                filter = Optional.present(
                    RouteFilter(
                        identifiers = Optional.present(
                            StringsFilter(
                                intersects = Optional.present(
                                    identifiers,
                                ),
                            ),
                        ),
                    ),
                ),
            )
            supergraphClient.query(query).networkFirstIfOnlinePolicy(connectivityUtils.online).execute()
        }, "Error fetching route attribution") { data -> data.routesConnection?.edges?.firstOrNull()?.node }
    }

    /**
     * The condition preview model is taken from the trail reports connection itself, not from its
     * edges; a null connection gives null.
     */
    override suspend fun conditionPreviewById(
        routeId: String,
    ): ONXResult<ActivityDetailsConditionPreviewModel?> = withContext(defaultDispatcher) {
        queryAndMapLoggingErrors({
            val query = ActivityDetailsConditionPreviewQuery(routeId = routeId)
            supergraphClient.query(query).networkFirstIfOnlinePolicy(connectivityUtils.online).execute()
        }, "Error fetching route condition preview") { data ->
            data.backcountryTrailReportsConnection?.activityDetailsConditionPreviewModel
        }
    }

    /**
     * The identifier filter picks the anchor route, and the nearby filter uses the typename mapped
     * from activityType, so the same query serves bike and hike activities.
     */
    override suspend fun nearbyRoutes(
        activityType: ActivityDetailsActivity,
        identifiers: List<String>,
    ): ONXResult<ActivityDetailsNearbyRoutesQuery.Node?> = withContext(defaultDispatcher) {
        queryAndMapLoggingErrors({
            val query = ActivityDetailsNearbyRoutesQuery(
                filter = Optional.present(
                    RouteFilter(
                        identifiers = Optional.present(
                            StringsFilter(
                                intersects = Optional.present(
                                    identifiers,
                                ),
                            ),
                        ),
                    ),

                ),
                nearbyFilter = buildNearbyFilter(activityType.routeTypename),

            )
            supergraphClient.query(query).networkFirstIfOnlinePolicy(connectivityUtils.online).execute()
        }, "Error fetching nearby route previews") { data ->
            data.routesConnection?.edges?.firstOrNull()?.node
        }
    }

    /**
     * An id starting with "urn:" is split on ';' into an identifier list, so "urn:a;urn:b" matches
     * any bike route whose identifiers include "urn:a" or "urn:b". Any other id, such as "123", is
     * sent whole as an exact id match, even if it contains ';'.
     */
    fun buildBikeRouteFilter(id: String): BikeRouteFilter = if (id.startsWith("urn:")) {
        BikeRouteFilter(
            identifiers = Optional.present(
                StringsFilter(
                    intersects = Optional.present(
                        id.split(';'),
                    ),
                ),
            ),
        )
    } else {
        BikeRouteFilter(
            id = Optional.present(id),
        )
    }

    /**
     * Mirrors buildBikeRouteFilter for hike routes; keep the two in step, since the details and
     * preview queries rely on the same id format.
     */
    fun buildHikeRouteFilter(id: String): HikeRouteFilter = if (id.startsWith("urn:")) {
        HikeRouteFilter(
            identifiers = Optional.present(
                StringsFilter(
                    intersects = Optional.present(
                        id.split(';'),
                    ),
                ),
            ),
        )
    } else {
        HikeRouteFilter(
            id = Optional.present(id),
        )
    }

    /**
     * Wraps a single typename in a RouteFilter, so nearby results are limited to routes of that
     * one type, for example only BikeRoute entries for a bike route.
     */
    fun buildNearbyFilter(typename: String) = Optional.present(
        RouteFilter(
            typenames = Optional.present(
                listOf(typename),
            ),
        ),
    )
}
