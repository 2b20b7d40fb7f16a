package com.galrotra.hunt.recentimagery.map

import com.galrotra.map.plugins.MapPlugin

/** Shows or hides the recent imagery layer on a map and sets its tileset source version. */
interface RecentImageryPlugin : MapPlugin {
    suspend fun setRecentImagerLayerVisibility(isVisible: Boolean)

    suspend fun setRecentImagerTilesetSourceVersion(source: String)
}
