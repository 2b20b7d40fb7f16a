package com.galrotra.galrotra.basemaps.v2

import com.galrotra.galrotra.basemaps.v2.dao.model.BasemapImageryPreference
import com.galrotra.map.BasemapInfo
import com.galrotra.map.MapMode
import kotlinx.coroutines.flow.StateFlow

/** The chosen basemap and the imagery shown on it, kept across launches. */
interface BasemapRepository {
    /** The basemap on the map; null until first read. */
    val selectedBasemapInfo: StateFlow<BasemapInfo?>

    /** The imagery of the last mode whose preference was fetched. */
    val selectedImageryPreference: StateFlow<BasemapImageryPreference>

    fun getCurrentBasemapInfo(): BasemapInfo?

    /** Stores [basemapInfo]; with [triggerUIUpdate] the map is told to redraw it. */
    fun selectBasemapInfo(basemapInfo: BasemapInfo, triggerUIUpdate: Boolean = false)

    /** Reads the stored basemap again and publishes it. */
    fun refreshBasemapInfo()

    suspend fun fetchLatestImageryPreferences(mapMode: MapMode)

    fun updateOnlineStatus(isOnline: Boolean)

    /** The basemap's name for analytics ("topo", "aerial", "hybrid"), "offline" when offline. */
    fun getCurrentBasemapMarketingString(): String

    suspend fun reset()
}
