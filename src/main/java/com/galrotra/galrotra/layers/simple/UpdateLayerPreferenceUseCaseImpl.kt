package com.galrotra.galrotra.layers.simple

class UpdateLayerPreferenceUseCaseImpl(
    private val repository: LayerPreferenceRepository
) : UpdateLayerPreferenceUseCase {

    override suspend fun invoke(layerId: String, isVisible: Boolean) {
        // If the read fails it gives an empty map, so the save then keeps only this layer.
        val currentPreferences = repository.fetchLayerPreferences().toMutableMap()
        currentPreferences[layerId] = isVisible
        repository.saveLayerPreferences(currentPreferences)
    }
}
