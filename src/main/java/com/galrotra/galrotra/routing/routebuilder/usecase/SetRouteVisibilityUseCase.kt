/*
 * Marks one route, by id, as hidden or shown through the map repository's route plugin.
 */
package com.galrotra.galrotra.routing.routebuilder.usecase

import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.map.plugins.route.RoutePlugin
import com.galrotra.routing.RouteClient

class SetRouteVisibilityUseCase(
    val routeClient: RouteClient,
    val mapRepository: MapRepository,
) {
    operator fun invoke(id: String, isHidden: Boolean) {
        // With no route plugin present, the safe call skips the update.
        mapRepository.routePlugin?.updateIsHiddenList(mapOf(id to isHidden))
    }
}
