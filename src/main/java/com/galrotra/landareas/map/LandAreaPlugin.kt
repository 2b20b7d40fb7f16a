/*
 * Declares the map plugin contract for land areas: loading their layers, passing in the current
 * areas, reporting taps through a listener, and toggling visibility and highlights by area id. The
 * extension property fetches the implementation registered on an OnxMap.
 */
package com.galrotra.landareas.map

import com.galrotra.geometry.ONXPoint
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.map.OnxMap
import com.galrotra.map.layers.QueryableLayerInfo
import com.galrotra.map.plugins.MapPlugin

interface LandAreaPlugin : MapPlugin {
    /**
     * Both loading and updating suspend, so callers must run them inside a coroutine.
     */
    suspend fun loadLandAreaLayers()
    suspend fun updateLandAreas(landAreas: List<LandArea>)
    /**
     * The listener gets the tapped point, the matching area and the queried layer info, which may
     * be null.
     */
    fun setOnLandAreaSelectedListener(listener: (ONXPoint, LandArea, queriedLayerInfo: QueryableLayerInfo?) -> Unit)
    fun updateIsHiddenList(hiddenMap: Map<String, Boolean>) // LandArea id -> isHidden
    fun addHighlight(id: String)
    fun addHighlights(ids: List<String>)
    fun removeHighlight(id: String)
    fun clearHighlights()
    fun hideLandAreaLayer()
    fun showLandAreaLayer()
    /**
     * Hiding takes the whole area, while unhiding needs only its id.
     */
    fun hideLandArea(area: LandArea)
    fun unhideLandArea(id: String)
}

/**
 * The lookup throws when the map has no such plugin.
 */
val OnxMap.landAreaPlugin
    get() = getMapPlugin(LandAreaPlugin::class)
