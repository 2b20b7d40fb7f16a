/*
 * Holds the waterfall fields kept for offline display: the id and name, an optional point, an
 * optional elevation with its unit, and an optional description.
 */
package com.galrotra.backcountry.waterfall.ui.overview.state

import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.geometry.ONXPoint

data class WaterfallOverviewOfflineContent(
    val id: String,
    val name: String,
    val coordinates: ONXPoint?,
    val elevation: Double?,
    val elevationUnits: DistanceUnit,
    val description: String?
)
