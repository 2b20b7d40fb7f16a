/*
 * Declares layer-level map settings: 3D terrain on or off and its exaggeration, layer filters, and
 * the compass offset and top margin.
 */
package com.galrotra.map.components

import com.galrotra.map.plugins.MapEntity
import com.galrotra.map.plugins.MapFilterConfig

interface LayerComponent : MapEntity {
    val isTerrain3d: Boolean
    fun set3dTerrain(enabled: Boolean, animate: Boolean)
    fun setTerrainExaggeration(exaggerationValue: Float)
    fun configureLayerFilters(filterConfig: MapFilterConfig)
    fun updateCompassOffset(offset: Int)
    fun setCompassTopMargin(topMarginPx: Float?)
}
