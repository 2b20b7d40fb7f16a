/*
 * Provides a LandAreaPlugin whose members all do nothing. Callers can keep using the plugin
 * contract, and no layer, highlight or visibility state is kept.
 */
package com.galrotra.landareas.nomap

import com.galrotra.geometry.ONXPoint
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.landareas.map.LandAreaPlugin
import com.galrotra.map.layers.QueryableLayerInfo

internal class NoMapLandAreaPlugin : LandAreaPlugin {
    /**
     * The suspend functions return at once without suspending.
     */
    override suspend fun loadLandAreaLayers() {}
    override suspend fun updateLandAreas(landAreas: List<LandArea>) {}
    /**
     * The listener is dropped, so no selection callback ever fires from this plugin.
     */
    override fun setOnLandAreaSelectedListener(listener: (ONXPoint, LandArea, queriedLayerInfo: QueryableLayerInfo?) -> Unit) {}
    override fun updateIsHiddenList(hiddenMap: Map<String, Boolean>) {}
    override fun addHighlight(id: String) {}
    override fun removeHighlight(id: String) {}
    override fun addHighlights(ids: List<String>) {}
    override fun clearHighlights() {}
    override fun hideLandAreaLayer() {}
    override fun showLandAreaLayer() {}
    override fun hideLandArea(area: LandArea) {}
    override fun unhideLandArea(id: String) {}
}
