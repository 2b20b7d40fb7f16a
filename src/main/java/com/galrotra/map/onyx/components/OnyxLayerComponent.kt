/*
 * Keeps the Onyx view's terrain and layer filters in step with the app's settings. The
 * exaggeration is stored even while terrain is off, so enabling terrain later applies the last
 * value. While terrain is on, a change is sent to the style with a 300 ms animation. A filter
 * configuration goes to the provider first; then each layer's current filter is passed through the
 * provider and replaced only where the provider returns one.
 */
package com.galrotra.map.onyx.components

import com.galrotra.map.components.LayerComponent
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.plugins.OnyxLayerFilterProvider
import com.galrotra.map.plugins.MapFilterConfig
import com.galrotra.onyx.api.data.SourceId
import com.galrotra.onyx.api.data.Terrain
import com.galrotra.onyx.api.data.filter.LayerFilterConfig

/**
 * Terrain and user layer filters of the Onyx view. Onyx draws no compass, so the compass offsets
 * are only kept.
 */
internal class OnyxLayerComponent(
    private val onyxView: OnxOnyxView,
    private val layerFilterProvider: OnyxLayerFilterProvider,
) : LayerComponent {
    /**
     * A factor of 1.0 draws the terrain at its own height.
     */
    private var terrainExaggeration: Float = 1.0f
    private var compassOffset: Int = 0
    private var compassTopMarginPx: Float? = null

    override var isTerrain3d: Boolean = false
        private set

    override fun set3dTerrain(enabled: Boolean, animate: Boolean) {
        val style = onyxView.map.style
        if (enabled) {
            style.setTerrain(Terrain(SourceId(TERRAIN_SOURCE_ID), terrainExaggeration))
        } else {
            style.removeTerrain()
        }
        isTerrain3d = enabled
    }

    override fun setTerrainExaggeration(exaggerationValue: Float) {
        terrainExaggeration = exaggerationValue
        // While terrain is off, the new value is only stored and is applied by the next
        // set3dTerrain(true).
        if (isTerrain3d) onyxView.map.style.setTerrainExaggeration(exaggerationValue, TERRAIN_ANIMATION_MS)
    }

    /** Hands the config to the filter provider, then re-filters every layer now on the map. */
    override fun configureLayerFilters(filterConfig: MapFilterConfig) {
        layerFilterProvider.configureLayerExpressions(filterConfig)
        val style = onyxView.map.style
        style.layerIds.forEach { layerId ->
            val filter = layerFilterProvider.filterForLayer(layerId.value, style.getLayerFilter(layerId)) ?: return@forEach
            style.setLayerFilter(LayerFilterConfig(layerId, filter))
        }
    }

    override fun updateCompassOffset(offset: Int) {
        compassOffset = offset
    }

    override fun setCompassTopMargin(topMarginPx: Float?) {
        compassTopMarginPx = topMarginPx
    }

    companion object {
        private const val TERRAIN_SOURCE_ID = "elevation-dem"
        private const val TERRAIN_ANIMATION_MS = 300f
    }
}
