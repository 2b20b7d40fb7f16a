package com.galrotra.routing

import com.galrotra.network.routes.models.DirWaypointDto
import com.galrotra.routing.domain.model.Route
import com.galrotra.routing.domain.model.RouteDescAndRoute
import com.galrotra.routing.util.Resource
import kotlinx.coroutines.flow.Flow

/**
 * The legacy route client's store (RouteClientImpl.routeRepository): the server's route preview and the
 * user's saved routes with their descriptions.
 */
interface LegacyRouteRepository {
    /** The server's route through [dirWaypoints]; null when it gives none. */
    suspend fun getPreview(
        dirWaypoints: List<DirWaypointDto>,
        activity: ActivityType?,
        excludeSteps: Boolean,
        freeUnsnappedWaypoints: Boolean,
    ): Route?

    /** Hides ([shouldHide]) or shows the routes with these ids. */
    suspend fun updateRouteDescListIsHidden(ids: List<String>, shouldHide: Boolean)

    /** The saved routes of the user [userId] with their descriptions, kept and then refreshed from the server. */
    fun fetchRouteDescAndRoutes(userId: String): Flow<Resource<List<RouteDescAndRoute>>>
}
