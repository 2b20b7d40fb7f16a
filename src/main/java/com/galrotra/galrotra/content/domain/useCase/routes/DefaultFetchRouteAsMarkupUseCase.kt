/*
 * Turns the routing client's two records for one uuid, the reroutable route and its description,
 * into a markup Route. It pairs them in a RouteDescAndRoute before conversion.
 */
package com.galrotra.galrotra.content.domain.useCase.routes

import com.galrotra.markups.data.entity.Route
import com.galrotra.markups.domain.usecase.FetchRouteAsMarkupUseCase
import com.galrotra.galrotra.markups.route.routeDtofromRouteDescAndRoute
import com.galrotra.routing.RouteClient
import com.galrotra.routing.domain.model.RouteDescAndRoute

/**
 * Fetches routes as markups by route uuid.
 */
class DefaultFetchRouteAsMarkupUseCase(
    private val routeClient: RouteClient
    ) : FetchRouteAsMarkupUseCase {
    override suspend fun invoke(uuid: String): Route? {
        // The route is looked up first and a miss returns null at once, so the description is
        // queried only when the route exists.
        val reroutableRoute = routeClient.getRouteById(uuid) ?: return null
        val routeDesc = routeClient.getRouteDescById(uuid)

        // A missing description also yields null; conversion runs only when both parts are found.
        return if (routeDesc != null) {
            routeDtofromRouteDescAndRoute(RouteDescAndRoute(routeDesc, reroutableRoute))
        } else
            null
    }
}
