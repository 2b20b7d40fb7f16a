/*
 * Hands out the land area sketcher plugin by reading it straight from the map repository, adding
 * no logic of its own.
 */
package com.galrotra.galrotra.landareas.usecases

import com.galrotra.landareas.map.LandAreaSketcherPlugin
import com.galrotra.galrotra.map.MapRepository

/**
 * Provides Land Area Sketcher Plugin.
 */
internal class ProvideLandAreaSketcherUseCase(
    private val mapRepository: MapRepository
) {
    operator fun invoke(): LandAreaSketcherPlugin {
        return mapRepository.landAreaSketcherPlugin
    }
}
