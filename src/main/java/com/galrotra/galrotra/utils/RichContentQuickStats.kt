/*
 * Builds the quick stat rows for offroad and backcountry places from their attributes. Each row is
 * a header plus value and unit pairs. Meters and hours are converted into the display units here.
 * An attribute that is null drops its row through listOfNotNull, so the list can be empty.
 */
package com.galrotra.galrotra.utils

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.core.ui.string.asStringWrapper
import com.galrotra.core.ui.string.wrap
import com.galrotra.data.richcontent.RCAttributesDomain
import com.galrotra.data.richcontent.RichContentPlaceDomain
import com.galrotra.galrotra.R
import com.galrotra.galrotra.details.quickstats.QuickStat
import com.galrotra.map.MapMode
import java.util.Locale
import com.galrotra.core.measurement.ui.R as MeasurementR

/**
 * These conversion factors are used only in this file.
 */
private const val METERS_PER_MILE = 1609.344
private const val FEET_PER_METER = 3.28084

/** The offroad trail's stats: length and the hours a motor vehicle takes. */
fun getOffroadQuickStats(place: RichContentPlaceDomain, unitSystem: UnitSystem): List<QuickStat> =
    listOfNotNull(
        place.attributes.distanceStat(unitSystem),
        place.attributes.motorHours?.let { hoursStat(it) },
    )

/**
 * The backcountry route's stats: difficulty, length, elevation gain and maximum elevation, and,
 * in dirt mode, the hours on foot.
 */
fun getBackcountryQuickStats(place: RichContentPlaceDomain, unitSystem: UnitSystem, currentMode: MapMode): List<QuickStat> {
    val attributes = place.attributes
    // The order of the rows here is the order in which they are shown.
    return listOfNotNull(
        (attributes.hikeDifficultyDisplay ?: attributes.difficultyRating)?.let {
            QuickStat(R.string.quick_stats_difficulty_header.asStringWrapper(), listOf(it.wrap() to null))
        },
        attributes.distanceStat(unitSystem),
        attributes.elevationGain?.let { elevationStat(R.string.quick_stats_elevation_gain_header, it, unitSystem) },
        attributes.elevationMax?.let { elevationStat(R.string.quick_stats_max_elevation_header, it, unitSystem) },
        attributes.hikeHours?.takeIf { currentMode == MapMode.DIRT }?.let { hoursStat(it) },
    )
}

private fun RCAttributesDomain.distanceStat(unitSystem: UnitSystem): QuickStat? = lengthInMeters?.let { meters ->
    val imperial = unitSystem == UnitSystem.IMPERIAL
    // For example, 16093.44 m gives "10.0" miles in imperial units or "16.1" km in metric.
    // Locale.US keeps the decimal point as ".".
    val value = if (imperial) meters / METERS_PER_MILE else meters / 1000
    val unit = if (imperial) MeasurementR.string.miles_abbreviation else MeasurementR.string.kilometers_abbreviation
    QuickStat(
        R.string.quick_stats_distance_header.asStringWrapper(),
        listOf(String.format(Locale.US, "%.1f", value).wrap() to unit.asStringWrapper()),
    )
}

private fun elevationStat(header: Int, meters: Double, unitSystem: UnitSystem): QuickStat {
    val imperial = unitSystem == UnitSystem.IMPERIAL
    // For example, 1000 m gives 3280.84 ft, which is shown as "3281".
    val value = if (imperial) meters * FEET_PER_METER else meters
    val unit = if (imperial) MeasurementR.string.feet_abbreviation else MeasurementR.string.meters_abbreviation
    return QuickStat(header.asStringWrapper(), listOf(Math.round(value).toString().wrap() to unit.asStringWrapper()))
}

/** Whole hours, then the minutes left over, as toTotalTime reads them. */
private fun hoursStat(hours: Double): QuickStat {
    // Hours are rounded to whole minutes first. For example, 2.5 h is 150 minutes, which gives 2
    // hours and 30 minutes, while 1.999 h rounds to 120 minutes, which gives 2 hours and 0
    // minutes.
    val whole = (Math.round(hours * 60) / 60).toInt()
    val minutes = (Math.round(hours * 60) % 60).toInt()
    val values = mutableListOf<Pair<StringWrapper, StringWrapper?>>(
        whole.toString().wrap() to MeasurementR.string.hours_abbreviation.asStringWrapper()
    )
    // Zero minutes adds no pair. The minutes pair has no unit of its own.
    if (minutes > 0) values += minutes.toString().wrap() to null
    return QuickStat(R.string.quick_stats_time_header.asStringWrapper(), values)
}
