package com.galrotra.backcountry.ski.ui.model

import com.galrotra.core.measurement.geometry.DistanceUnit

/** A ski region's preview card; snow depths are in [snowfallUnits]. */
data class SkiTourRegionPreviewData(
    val id: String,
    val name: String,
    val avalancheSeverity: AvalancheSeverity?,
    val snowfallUnits: DistanceUnit,
    val snowDepth: Double?,
    val newSnow: Double?,
    val zoneCount: Int?,
)
