package com.usercreatedcontent.domain.repository

import com.galrotra.geometry.ONXPolygon
import com.usercreatedcontent.domain.data.route.Route
import kotlinx.coroutines.flow.Flow

/** Routes in the user-created-content store, and routes shared with the user. */
interface RouteRepository {
    fun getAllRoutes(): Flow<List<Route>>
    suspend fun getRouteById(contentItemId: String): Route?
    /** The route [contentItemId] and each change of it; null while there is none. */
    fun getRouteByIdFlow(contentItemId: String): Flow<Route?>
    /** Fetches the routes of a share from the server and stores them; null when the fetch failed. */
    suspend fun getSharedRoutesByShareId(shareId: String, userId: String): List<Route>?
    suspend fun upsertRoute(route: Route): Boolean
    suspend fun updateRoutesVisibility(ids: List<String>, isVisible: Boolean): Int
    suspend fun doesRouteIntersectGeometry(contentItemId: String, geometry: ONXPolygon): Boolean
}
