/*
 * Turns a snow telemetry site into a guide book display model, converting each measurement to
 * formatted text in the user's unit system. The main mapper calls the formatters below for each
 * field and pairs each value with a string resource for its unit label. Missing numbers become
 * "--" (elevation becomes an empty string), and a missing last observation falls back to the
 * offline text through toStringOrResource. The current time is passed in, so the recency text
 * depends only on the arguments.
 */
package com.galrotra.galrotra.guidebook

import androidx.annotation.StringRes
import com.galrotra.common.units.Meter
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.galrotra.R
import com.galrotra.galrotra.discover.discovertrails.metersToSnowMeasure
import com.galrotra.galrotra.guidebook.ui.GuideBookSnotelStatDisplay
import com.galrotra.galrotra.guidebook.ui.GuideBookSnowTelemetryDisplay
import com.galrotra.galrotra.guidebook.ui.SnotelQuickStatType
import com.galrotra.galrotra.guidebook.ui.StatValue
import com.galrotra.supergraph.fragment.SnowTelemetrySite

import java.time.ZonedDateTime
import kotlin.math.floor

fun SnowTelemetrySite.toGuideBookSnowTelemetryDisplay(
    userUnit: UnitSystem,
    now: ZonedDateTime,
): GuideBookSnowTelemetryDisplay {
    lastObservationAt?.utcToRecencyDisplay(now)
    return GuideBookSnowTelemetryDisplay(
        id = id,
        name = name,
        siteNumber = siteNumber?.toString(),
        elevation = elevation.metersToFormattedElevation(userUnit),
        location = location,
        elevationUnitLabel = userUnit.toElevationUnitLabel(),
        lastObservation = lastObservationAt?.let {
            // A null timestamp, or a recency that failed to compute and returned null, shows the
            // station-offline resource.
            it.utcToRecencyDisplay(now)
        }.toStringOrResource(R.string.snotel_station_offline),
        guideBookSnotelStats = listOf(
            GuideBookSnotelStatDisplay(
                SnotelQuickStatType.ACCUM,
                listOf(
                    StatValue(
                        snowAccumulation.value.metersToFormattedSnowMeasure(userUnit),
                        userUnit.toSnowMeasureUnitLabel(),
                    ),
                ),
            ),
            GuideBookSnotelStatDisplay(
                SnotelQuickStatType.DENSITY,
                listOf(StatValue(snowDensity.value.toFormattedSnowDensity(), R.string.snow_density_label)),
            ),
            GuideBookSnotelStatDisplay(
                SnotelQuickStatType.DEPTH,
                listOf(StatValue(snowDepth.metersToFormattedSnowMeasure(userUnit), userUnit.toSnowMeasureUnitLabel())),
            ),
            GuideBookSnotelStatDisplay(
                SnotelQuickStatType.TEMP,
                listOf(
                    StatValue(airTemperature.high.celsiusToFormattedTemperature(userUnit), R.string.quick_stats_degree_symbol),
                    StatValue(airTemperature.low.celsiusToFormattedTemperature(userUnit), R.string.quick_stats_degree_symbol),
                ),
            ),
        ),
    )
}

/**
 * Any unit system other than METRIC gets the inch label; the elevation label below follows the
 * same rule with feet.
 */
@StringRes
fun UnitSystem.toSnowMeasureUnitLabel() =
    if (this == UnitSystem.METRIC) {
        com.galrotra.core.measurement.ui.R.string.centimeters_abbreviation
    } else {
        com.galrotra.core.measurement.ui.R.string.inches_abbreviation
    }

@StringRes
fun UnitSystem.toElevationUnitLabel() =
    if (this == UnitSystem.METRIC) {
        com.galrotra.core.measurement.ui.R.string.meters_abbreviation
    } else {
        com.galrotra.core.measurement.ui.R.string.feet_abbreviation
    }

/**
 * Non-metric uses C × 1.8 + 32, and toInt truncates toward zero, so 20.5 °C imperial gives 68.9 →
 * "68" and -3.7 °C metric gives "-3".
 */
fun Double?.celsiusToFormattedTemperature(userUnit: UnitSystem) =
    this?.let {
        (if (userUnit != UnitSystem.METRIC) (it * 1.8) + 32 else it).toInt().toString()
    } ?: "--"

fun Double?.metersToFormattedElevation(userUnit: UnitSystem) =
    this?.let {
        // Feet come from Meter.toFeet; the value is then truncated, not rounded, so 1234.9 prints
        // "1234".
        val elevation = if (userUnit != UnitSystem.METRIC) Meter(it).toFeet().value else it
        String.format("%d", elevation.toInt())
    } ?: ""

/**
 * Converts with metersToSnowMeasure first, then applies the shared snow format to that result.
 */
fun Double?.metersToFormattedSnowMeasure(userUnit: UnitSystem) =
    this.metersToSnowMeasure(userUnit).snowMeasureFormat()

/**
 * Density is not unit-converted; it only gets the shared snow format.
 */
fun Double?.toFormattedSnowDensity() = snowMeasureFormat()

/**
 * Whole numbers print without decimals, others with one rounded decimal: 12.0 → "12", 12.36 →
 * "12.4"; the separator follows the default locale.
 */
fun Double?.snowMeasureFormat() =
    this?.let {
        String.format(
            if (it == floor(it)) "%.0f" else "%.1f",
            it,
        )
    } ?: "--"
