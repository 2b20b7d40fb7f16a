package com.galrotra.galrotra.mapmode.savedfilters

import com.galrotra.galrotra.mapmode.MapModeFilterConfig

/** Keeps the user's map-mode filters between runs. */
interface MapModeFilterDataSaver {
    /** Replaces what is saved with [saveConfig], one config per map mode. */
    suspend fun saveData(saveConfig: List<MapModeFilterConfig>)

    /** What is saved for the current user and unit system, or null. */
    suspend fun fetchData(): MapModeFilterConfigSaveData?
}
