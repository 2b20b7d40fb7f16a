package com.galrotra.galrotra.guidebook.ui

import androidx.annotation.StringRes
import com.galrotra.galrotra.guidebook.StringOrResource
import com.mapbox.geojson.Point

/** A snow telemetry (SNOTEL) station as the guidebook shows it (toGuideBookSnowTelemetryDisplay): formatted, in the user's units. */
data class GuideBookSnowTelemetryDisplay(
    val id: String,
    val name: String?,
    val siteNumber: String?,
    val elevation: String,
    val location: Point?,
    @StringRes val elevationUnitLabel: Int,
    val lastObservation: StringOrResource,
    val guideBookSnotelStats: List<GuideBookSnotelStatDisplay>,
)
