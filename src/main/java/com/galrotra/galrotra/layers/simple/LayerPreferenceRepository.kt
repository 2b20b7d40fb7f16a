package com.galrotra.galrotra.layers.simple

/** Which layers the user turned on or off, keyed by layer id, kept for one user and subscription. */
interface LayerPreferenceRepository {
    suspend fun fetchLayerPreferences(): Map<String, Boolean>
    suspend fun saveLayerPreferences(preferences: Map<String, Boolean>)
    /** Stores one layer's choice beside the others, reading and writing them in one update. */
    suspend fun saveLayerPreference(layerId: String, isVisible: Boolean)
}
