package com.galrotra.galrotra.layers.v2.data

import com.galrotra.galrotra.layers.simple.LayerPreferenceRepository
import javax.inject.Inject

/**
 * The user's own layer choices (which layers are on or off). The legacy layer library's DBFlow pairs are not in this
 * build; the choices the app keeps are the layer preferences.
 */
class MyLayerPairRepository @Inject constructor(
    private val layerPreferenceRepository: LayerPreferenceRepository,
) {
    /** Forgets every layer the user turned on or off. */
    suspend fun reset() = layerPreferenceRepository.saveLayerPreferences(emptyMap())
}
