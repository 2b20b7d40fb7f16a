/*
 * Switches off every layer pair that is on and saves their ids in a string-set preference so they
 * can be switched back on later. It also sends an analytics event with the count and origin. Both
 * methods share that preference key. showActiveLayersIfHidden turns the saved ids back on and then
 * clears the set.
 */
package com.galrotra.galrotra.layers.v2

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.galrotra.layers.v2.data.MyLayerPairRepository
import kotlinx.coroutines.flow.firstOrNull

class HideActiveLayersUseCase(
    private val myLayerPairRepository: MyLayerPairRepository,
    private val preferencesDataSource: PreferencesDataSource,
    private val send: SendAnalyticsEventUseCase
) {
    suspend fun hideActiveLayers(origin: String) {
        val activeLayers = myLayerPairRepository.fetchAllOnMyLayersCollectionLayerPair()
        // Ids are saved as strings because the preference holds a string set, and
        // showActiveLayersIfHidden parses them back with toInt.
        val ids = activeLayers.map { it.id.toString() }

        // Remember which layers were on so they can be restored later
        // With none on, an earlier saved set is kept rather than overwritten with an empty one
        if (ids.isNotEmpty()) preferencesDataSource.editStringSetPreference(HIDDEN_ACTIVE_LAYERS_PREF_KEY, ids.toSet())
        myLayerPairRepository.updateMyLayerPairsIsOn(activeLayers.map { it.id }, false)
        // The event is sent even when no layer was on, and then carries a count of 0.
        send(AnalyticsEvent.ActiveLayersHidden(activeLayers.size, origin))
    }

    suspend fun showActiveLayersIfHidden() {
        val ids = preferencesDataSource.fetchStringSetPreference(HIDDEN_ACTIVE_LAYERS_PREF_KEY)
            .firstOrNull()?.toList().orEmpty()
            .map { it.toInt() }

        if (ids.isEmpty()) return

        myLayerPairRepository.updateMyLayerPairsIsOn(ids, true)
        // Clearing the set after restoring means a second call returns early at the empty check.
        preferencesDataSource.editStringSetPreference(HIDDEN_ACTIVE_LAYERS_PREF_KEY, emptySet())
    }

    companion object {
        private const val HIDDEN_ACTIVE_LAYERS_PREF_KEY = "HIDDEN_ACTIVE_LAYERS_PREF"
    }
}
