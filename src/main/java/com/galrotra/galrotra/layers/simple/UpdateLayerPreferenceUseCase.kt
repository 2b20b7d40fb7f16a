package com.galrotra.galrotra.layers.simple

/** Records one layer's visibility among the stored layer preferences. */
interface UpdateLayerPreferenceUseCase {
    suspend operator fun invoke(layerId: String, isVisible: Boolean)
}
