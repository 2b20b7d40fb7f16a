/*
 * Process-wide singleton holding map state as state flows; the extent stays null until a polygon
 * is assigned.
 */
package com.galrotra.galrotra.map

import com.galrotra.geometry.ONXPolygon
import com.galrotra.map.MapViewMode

import kotlinx.coroutines.flow.MutableStateFlow

object MapStateRepository {
    val extent = MutableStateFlow<ONXPolygon?>(null)
    private val viewMode = MutableStateFlow(MapViewMode.FREE)
}
