package com.galrotra.galrotra.layers.v2.data

import com.galrotra.common.data.local.PreferencesDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** The layer pairs the user toggled last (newest first, at most [MAX_RECENT_LAYERS]), kept in the preferences. */
class RecentLayersRepository @Inject constructor(
    private val preferencesDataSource: PreferencesDataSource,
) {
    fun fetchAllRecentMyLayerPairIds(): Flow<List<Int>> =
        preferencesDataSource.fetchStringPreference(RECENT_LAYERS_PREF)
            .map { ids -> ids?.split(",")?.mapNotNull { it.toIntOrNull() }.orEmpty() }

    /** Puts [myLayerPairId] first; toggled again, it moves to the front rather than repeating. */
    suspend fun addMyLayerPairIdToRecentLayers(myLayerPairId: Int) {
        val recent = listOf(myLayerPairId) + fetchAllRecentMyLayerPairIds().first().filter { it != myLayerPairId }
        preferencesDataSource.editStringPreference(RECENT_LAYERS_PREF, recent.take(MAX_RECENT_LAYERS).joinToString(","))
    }

    private companion object {
        const val RECENT_LAYERS_PREF = "recent_my_layer_pair_ids"
        const val MAX_RECENT_LAYERS = 10
    }
}
