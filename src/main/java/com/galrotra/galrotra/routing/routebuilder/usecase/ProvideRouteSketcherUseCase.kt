/*
 * Exposes the map repository's route sketcher plugin as an invokable use case, reading it fresh on
 * each call.
 */
package com.galrotra.galrotra.routing.routebuilder.usecase

import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.map.plugins.route.RouteSketcherPlugin

class ProvideRouteSketcherUseCase(
    val mapRepository: MapRepository,
) {
    operator fun invoke(): RouteSketcherPlugin = mapRepository.routeSketcherPlugin
}
