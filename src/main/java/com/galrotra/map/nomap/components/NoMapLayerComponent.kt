/*
 * Reports terrain as off and ignores terrain, filter, compass-offset and margin requests, since
 * there are no map layers to configure.
 */
package com.galrotra.map.nomap.components

import com.galrotra.map.components.LayerComponent
import com.galrotra.map.plugins.MapFilterConfig

/**
 * A no-op layer component.
 * Layer configuration is meaningless without a map.
 */
internal class NoMapLayerComponent : LayerComponent {
    /**
     * Stays false even after set3dTerrain(true, ...), because that call stores nothing.
     */
    override val isTerrain3d: Boolean get() = false

    override fun set3dTerrain(enabled: Boolean, animate: Boolean) = Unit

    override fun updateCompassOffset(offset: Int) = Unit

    override fun setTerrainExaggeration(exaggerationValue: Float) = Unit
    override fun configureLayerFilters(filterConfig: MapFilterConfig) = Unit
    override fun setCompassTopMargin(topMarginPx: Float?) = Unit
}
