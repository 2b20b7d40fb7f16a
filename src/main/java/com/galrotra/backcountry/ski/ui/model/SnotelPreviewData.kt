package com.galrotra.backcountry.ski.ui.model

import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.measurement.temperature.TemperatureUnit

/** A SNOTEL station's latest readings, each in the unit beside it (null where the station has none). */
data class SnotelPreviewData(
    val stationId: String,
    val stationName: String?,
    val elevationUnit: DistanceUnit,
    val elevation: Double?,
    val snowfallUnit: DistanceUnit,
    val snowDepth: Double?,
    val snowAccumulated: Double?,
    val tempUnit: TemperatureUnit,
    val tempHigh: Double?,
    val tempLow: Double?,
)
