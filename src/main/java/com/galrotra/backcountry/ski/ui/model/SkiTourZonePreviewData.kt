package com.galrotra.backcountry.ski.ui.model

import com.galrotra.backcountry.common.ui.photo.BCPhoto
import com.galrotra.backcountry.ski.ui.custom.aspect.SlopeAspectCompassDirection
import com.galrotra.core.measurement.geometry.DistanceUnit
import kotlinx.collections.immutable.ImmutableList

/** A ski zone's preview card; snow depths are in [snowfallUnits]. */
data class SkiTourZonePreviewData(
    val id: String,
    val name: String,
    val photo: BCPhoto?,
    val avalancheSeverity: AvalancheSeverity?,
    val slopeAspectCompassDirections: ImmutableList<SlopeAspectCompassDirection>,
    val snowfallUnits: DistanceUnit,
    val snowDepth: Double?,
    val newSnow: Double?,
)
