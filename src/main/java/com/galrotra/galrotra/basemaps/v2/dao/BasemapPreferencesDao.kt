/*
 * Sets out how basemap preferences are stored: the selected imagery for each map mode and a toggle
 * for contour lines on aerial imagery. Both are read back as Flows that callers observe.
 */
package com.galrotra.galrotra.basemaps.v2.dao

import com.galrotra.map.MapMode
import com.galrotra.galrotra.basemaps.v2.dao.model.BasemapImageryPreference

import kotlinx.coroutines.flow.Flow

interface BasemapPreferencesDao {
    suspend fun saveSelectedImagery(basemapImageryPreference: BasemapImageryPreference, mapMode: MapMode)

    /**
     * This is not a suspend call, so callers collect the Flow to get values.
     */
    fun fetchSelectedImagery(mapMode: MapMode): Flow<BasemapImageryPreference>

    suspend fun saveShowContourLinesOnAerial(enabled: Boolean)
    val showContourLinesOnAerialFlow: Flow<Boolean>
    suspend fun reset()
}
