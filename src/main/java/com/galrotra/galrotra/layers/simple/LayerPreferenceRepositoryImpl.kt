/*
 * Stores per-layer visibility flags (layer id to Boolean) in a DataStore file, tagged with the
 * viewer's user id and subscription type string. Reads return the stored map only when both
 * match-check extensions keep the record, so another user's or plan's flags read as empty.
 * Whole-map saves replace the record, while single-layer saves merge into it. IOException,
 * SecurityException and IllegalStateException are logged; reads then yield an empty map and writes
 * are dropped.
 */
package com.galrotra.galrotra.layers.simple

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.log.Log
import com.galrotra.galrotra.account.ViewerRepository
import java.io.IOException
import kotlinx.coroutines.flow.firstOrNull

class LayerPreferenceRepositoryImpl(
    private val application: Application,
    private val viewerRepository: ViewerRepository
) : LayerPreferenceRepository {

    private val Context.layerPrefsData: DataStore<LayerPreferenceData> by dataStore(
        fileName = "layer-preferences.json",
        serializer = LayerPreferenceDataSerializer
    )

    /**
     * firstOrNull takes one snapshot of the stored record. An empty flow, a null from either match
     * check, or a null map all end as an empty map.
     */
    override suspend fun fetchLayerPreferences(): Map<String, Boolean> = try {
        application.layerPrefsData.data
            .firstOrNull()
            ?.takeIfUsersMatch(viewerRepository.userId)
            ?.takeIfSubscriptionsMatch(viewerRepository.subscription?.type.toString())
            ?.layerPreferences.orEmpty()
    } catch (e: IOException) {
        CoroutineUtils.rethrowIfCancelled(e)
        Log.e("Error fetching layer preferences", e)
        emptyMap()
    } catch (e: SecurityException) {
        CoroutineUtils.rethrowIfCancelled(e)
        Log.e("Error fetching layer preferences - access denied", e)
        emptyMap()
    } catch (e: IllegalStateException) {
        // CancellationException is a subclass of IllegalStateException, so coroutine cancellation
        // also lands in this catch.
        CoroutineUtils.rethrowIfCancelled(e)
        Log.e("Error fetching layer preferences - invalid state", e)
        emptyMap()
    }

    override suspend fun saveLayerPreferences(preferences: Map<String, Boolean>) {
        try {
            // currentData is ignored: the record is rebuilt from the current viewer and the given
            // map. Layers missing from preferences lose their saved flag.
            application.layerPrefsData.updateData { currentData ->
                LayerPreferenceData(
                    userId = viewerRepository.userId,
                    subscriptionType = viewerRepository.subscription?.type.toString(),
                    layerPreferences = preferences
                )
            }
        } catch (e: IOException) {
            CoroutineUtils.rethrowIfCancelled(e)
            Log.e("Error saving layer preferences", e)
        } catch (e: SecurityException) {
            CoroutineUtils.rethrowIfCancelled(e)
            Log.e("Error saving layer preferences - access denied", e)
        } catch (e: IllegalStateException) {
            CoroutineUtils.rethrowIfCancelled(e)
            Log.e("Error saving layer preferences - invalid state", e)
        }
    }

    override suspend fun saveLayerPreference(layerId: String, isVisible: Boolean) {
        try {
            // The stored choices are read inside the update, so a failed read writes nothing and
            // updates made at once each keep the others' choices.
            application.layerPrefsData.updateData { currentData ->
                val subscriptionType = viewerRepository.subscription?.type.toString()
                // Example: stored {a=true} for this user and plan, then saving ("b", false) gives
                // {a=true, b=false}. If the user differs, the result is just {b=false}. Saving an
                // existing key overwrites its value.
                LayerPreferenceData(
                    userId = viewerRepository.userId,
                    subscriptionType = subscriptionType,
                    layerPreferences = currentData.takeIfUsersMatch(viewerRepository.userId)
                        ?.takeIfSubscriptionsMatch(subscriptionType)
                        ?.layerPreferences.orEmpty() + (layerId to isVisible)
                )
            }
        } catch (e: IOException) {
            CoroutineUtils.rethrowIfCancelled(e)
            Log.e("Error saving layer preferences", e)
        } catch (e: SecurityException) {
            CoroutineUtils.rethrowIfCancelled(e)
            Log.e("Error saving layer preferences - access denied", e)
        } catch (e: IllegalStateException) {
            CoroutineUtils.rethrowIfCancelled(e)
            Log.e("Error saving layer preferences - invalid state", e)
        }
    }
}
