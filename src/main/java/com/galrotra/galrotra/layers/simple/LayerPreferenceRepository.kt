package com.galrotra.galrotra.layers.simple

/** Which layers the user turned on or off, keyed by layer id, kept for one user and subscription. */
interface LayerPreferenceRepository {
    suspend fun fetchLayerPreferences(): Map<String, Boolean>
    suspend fun saveLayerPreferences(preferences: Map<String, Boolean>)
}
