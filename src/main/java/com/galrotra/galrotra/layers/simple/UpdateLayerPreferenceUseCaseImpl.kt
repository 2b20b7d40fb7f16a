/*
 * Passes one layer's visibility change straight to the repository's single-layer save, adding no
 * logic.
 */
package com.galrotra.galrotra.layers.simple

class UpdateLayerPreferenceUseCaseImpl(
    private val repository: LayerPreferenceRepository
) : UpdateLayerPreferenceUseCase {

    override suspend fun invoke(layerId: String, isVisible: Boolean) {
        repository.saveLayerPreference(layerId, isVisible)
    }
}
