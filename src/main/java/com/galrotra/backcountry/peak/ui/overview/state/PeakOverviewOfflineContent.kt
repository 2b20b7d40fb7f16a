/*
 * Holds a peak's basic details, where coordinates, elevation and description may be absent but
 * elevationUnits is always given.
 */
package com.galrotra.backcountry.peak.ui.overview.state

import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.geometry.ONXPoint

data class PeakOverviewOfflineContent(
    val id: String,
    val name: String,
    val coordinates: ONXPoint?,
    val elevation: Double?,
    val elevationUnits: DistanceUnit,
    val description: String?
)
