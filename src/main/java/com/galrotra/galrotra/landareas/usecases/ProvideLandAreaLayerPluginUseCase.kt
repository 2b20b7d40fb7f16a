/*
 * Hands out the land area layer plugin by reading it straight from the map repository, adding no
 * logic of its own.
 */
package com.galrotra.galrotra.landareas.usecases

import com.galrotra.landareas.map.LandAreaPlugin
import com.galrotra.galrotra.map.MapRepository

/**
 * Provides the Land Area layer plugin.
 */
internal class ProvideLandAreaLayerPluginUseCase(
    private val mapRepository: MapRepository,
) {
    operator fun invoke(): LandAreaPlugin {
        return mapRepository.landAreaLayerPlugin
    }
}
