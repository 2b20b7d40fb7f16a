package com.galrotra.galrotra.snotel

/**
 * Accumulation and density are single optional readings; the other fields are time series and may
 * be empty.
 */
data class SnotelMeasurements(
    val snowAccumulation: SnotelSnowDepthMeasurement?,
    val snowDensity: SnotelSnowDensityMeasurement?,
    val snowDepth: List<SnotelSnowDepthMeasurement>,
    val snowWaterEquivalent: List<SnotelSnowDepthMeasurement>,
    val temperature: List<SnotelTemperatureMeasurement>,
    val windSpeed: List<SnotelWindSpeedMeasurement>,
    val windDirection: List<SnotelWindDirectionMeasurement>
)
