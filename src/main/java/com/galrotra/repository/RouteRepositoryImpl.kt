/*
 * Backs the route repository with the local route data source. A server sync is enqueued after
 * each successful single-route upsert, and shared routes fetched by share id are cached locally.
 * Reads pass straight through as flows or suspend calls. doesRouteIntersectGeometry tests a stored
 * route line against a polygon in plain longitude/latitude space. It uses a ray-casting
 * point-in-polygon test first and a segment crossing test second.
 */
package com.galrotra.repository

import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.galrotra.sync.SyncWorkManager
import com.galrotra.usercreatedcontent.data.repository.localdatasource.RouteDataSource
import com.galrotra.usercreatedcontent.data.repository.remotedatasource.UserCreatedContentRemoteDataSource
import com.usercreatedcontent.domain.data.route.Route
import com.usercreatedcontent.domain.repository.RouteRepository
import kotlinx.coroutines.flow.Flow

/**
 * Routes in the local store; a successful local write enqueues the route's upload. Shared routes
 * are fetched from the server and stored locally.
 */
class RouteRepositoryImpl(
    private val routeDataSource: RouteDataSource,
    private val remoteDataSource: UserCreatedContentRemoteDataSource,
    private val syncWorkManager: SyncWorkManager,
) : RouteRepository {
    override fun getAllRoutes(): Flow<List<Route>> = routeDataSource.getAllRoutes()

    override suspend fun getRouteById(contentItemId: String): Route? = routeDataSource.getRoute(contentItemId)

    override fun getRouteByIdFlow(contentItemId: String): Flow<Route?> = routeDataSource.getRouteFlow(contentItemId)

    /** Shared routes are stored as they came; they are not uploaded back. */
    override suspend fun getSharedRoutesByShareId(shareId: String, userId: String): List<Route>? =
        runCatching { remoteDataSource.getSharedRoutesByShareId(shareId, userId) }.getOrNull()
            ?.also { routes -> if (routes.isNotEmpty()) routeDataSource.upsertRoutes(routes) }

    /**
     * The sync is enqueued only when the data source reports the write succeeded. That same flag
     * is returned to the caller unchanged.
     */
    override suspend fun upsertRoute(route: Route): Boolean =
        routeDataSource.upsertRoute(route).also { saved ->
            if (saved) syncWorkManager.enqueueRouteSyncToServer(route.contentItemId)
        }

    override suspend fun updateRoutesVisibility(ids: List<String>, isVisible: Boolean): Int =
        routeDataSource.updateRoutesVisibility(ids, isVisible)

    /** True when a point of the route lies in [geometry] or a leg of the route crosses its outline. */
    override suspend fun doesRouteIntersectGeometry(contentItemId: String, geometry: ONXPolygon): Boolean {
        // A route with no stored geometry never intersects anything.
        val line = routeDataSource.getRouteGeometryObject(contentItemId)?.points ?: return false
        val ring = geometry.points
        // Fewer than three ring points enclose no area. Returning here also keeps ring.last()
        // below from running on an empty list.
        if (ring.size < 3) return false
        if (line.any { it.isInside(ring) }) return true
        // The closing edge from the last point back to the first is always added. If the ring
        // already repeats its first point, that extra edge has zero length, and crosses gives
        // false for it because both of its side signs are zero.
        val edges = ring.zipWithNext() + (ring.last() to ring.first())
        // This step is reached only when every route point lies outside. It catches a route that
        // passes through the polygon between two of its points.
        return line.zipWithNext().any { segment -> edges.any { edge -> crosses(segment, edge) } }
    }

    /**
     * Even-odd ray casting: inside flips at each edge that a ray running east from this point
     * crosses. Edges whose ends lie on the same side of the point's latitude are skipped, which
     * also prevents the division below from dividing by zero on an edge of constant latitude.
     */
    private fun ONXPoint.isInside(ring: List<ONXPoint>): Boolean {
        var inside = false
        var j = ring.lastIndex
        for (i in ring.indices) {
            val a = ring[i]
            val b = ring[j]
            if ((a.latitude > latitude) != (b.latitude > latitude) &&
                longitude < (b.longitude - a.longitude) * (latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude
            ) inside = !inside
            j = i
        }
        return inside
    }

    /**
     * Two segments cross when each one's endpoints get different signs of the cross product
     * against the other's line. Example: s from (0,0) to (2,2) against t from (0,2) to (2,0) gives
     * +1 and -1 both ways, so they cross. Collinear segments give zero signs on both sides and do
     * not count.
     */
    private fun crosses(s: Pair<ONXPoint, ONXPoint>, t: Pair<ONXPoint, ONXPoint>): Boolean {
        fun side(p: ONXPoint, q: ONXPoint, r: ONXPoint) =
            Math.signum((q.longitude - p.longitude) * (r.latitude - p.latitude) - (q.latitude - p.latitude) * (r.longitude - p.longitude))
        return side(s.first, s.second, t.first) != side(s.first, s.second, t.second) &&
            side(t.first, t.second, s.first) != side(t.first, t.second, s.second)
    }
}
