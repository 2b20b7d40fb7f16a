package com.galrotra.galrotra.layers.simple.ui.combined.component

import com.galrotra.galrotra.bottomnavigation.LocationButtonStateHolder
import com.galrotra.map.BasemapInfo
import com.galrotra.map.MapMode

/** The combined sheet's quick drawer: the map mode and basemap it opened over, 3D and the location button. */
data class QuickDrawerState(
    val mapMode: MapMode? = null,
    val basemapInfo: BasemapInfo? = null,
    val is3D: Boolean = false,
    val locationButtonStateHolder: LocationButtonStateHolder? = null,
)
