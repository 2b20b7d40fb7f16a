/*
 * Saves map-mode filter settings with Jetpack DataStore and reads them back. Each save records the
 * current viewer user id and unit system along with the filter list. A read returns the stored
 * record only when a check against the current user id, then the current units, keeps it. Errors
 * other than cancellation are logged and swallowed, so a failed save changes nothing and a failed
 * read returns null.
 */
package com.galrotra.galrotra.mapmode.savedfilters

import android.app.Application
import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.dataStore

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.mapmode.MapModeFilterConfig
import com.galrotra.galrotra.mapmode.UserUnitsUseCase

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.firstOrNull

import timber.log.Timber

class MapModeFilterDataSaverImpl(
    private val application: Application,
    private val viewerRepository: ViewerRepository,
    private val userUnits: UserUnitsUseCase,
) : MapModeFilterDataSaver {

    /**
     * File-backed store named by this file name and encoded by MapModeFilterSerializer, reached as
     * application.data so that the application context owns it.
     */
    val Context.data: DataStore<MapModeFilterConfigSaveData> by dataStore(
        "map-mode-filter-config.json",
        MapModeFilterSerializer
    )

    override suspend fun saveData(saveConfig: List<MapModeFilterConfig>) {
        val saveData = MapModeFilterConfigSaveData(
            viewerRepository.userId,
            userUnits(),
            saveConfig.toPersistentList()
        )
        saveData(saveData)
    }

    suspend fun saveData(saveConfig: MapModeFilterConfigSaveData) {
        try {
            // The new record replaces whatever was stored, and the current value is ignored.
            application.data.updateData {
                saveConfig
            }
        } catch (exception: Exception) {
            // Cancellation is rethrown so the calling coroutine still stops.
            CoroutineUtils.rethrowIfCancelled(exception)
            Timber.e(exception)
        }
    }

    override suspend fun fetchData(): MapModeFilterConfigSaveData? {
        // Saved data only counts for the current user and unit system
        return fetchData { savedData ->
            savedData.takeIfUsersMatch(viewerRepository.userId)?.run {
                // A null from the user check skips the units check and gives null.
                takeIfUnitsMatch(userUnits())
            }
        }
    }

    suspend fun fetchData(
        validateSavedDataFilter: suspend (MapModeFilterConfigSaveData) -> MapModeFilterConfigSaveData?,
    ): MapModeFilterConfigSaveData? {
        try {
            // firstOrNull reads the current stored value once instead of collecting updates.
            return application.data.data.firstOrNull()?.let { savedData ->
                validateSavedDataFilter(savedData)
            }
        } catch (exception: Exception) {
            CoroutineUtils.rethrowIfCancelled(exception)
            Timber.e(exception)
        }
        // Reached only after a caught error.
        return null
    }
}
