package com.galrotra.galrotra.ski.ui.region.state

import com.galrotra.geometry.ONXPoint

/** What a ski region's card shows from the map tiles alone. */
data class SkiTourRegionOfflineContent(
    val id: String,
    val name: String,
    val location: ONXPoint?,
)
