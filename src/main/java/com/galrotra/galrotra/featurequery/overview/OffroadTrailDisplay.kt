/*
 * Turns an offroad trail domain object into a display state for the UI. toDisplay maps a missing
 * trail to an error state, and otherwise pairs the trail name with labeled attributes from
 * buildTrailAttributes. That builder adds at most one entry per trail field, in a fixed order. It
 * uses helper lookups for width and access-status string resources, and formatRecurringDateRange
 * for open-day ranges.
 */
package com.galrotra.galrotra.featurequery.overview

import com.galrotra.common.units.Meter
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.offroad.offroadtrail.domain.OffroadTrail
import com.galrotra.galrotra.R
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import java.util.Locale

/**
 * UI display model for an offroad trail.
 */
data class OffroadTrailDisplay(
    val name: String?,
    val attributes: List<TrailAttribute>
)

/**
 * Only a null trail yields Error; a trail with no optional fields still loads, with an empty
 * attribute list.
 */
internal fun OffroadTrail?.toDisplay(unitSystem: UnitSystem): OffroadTrailState =
    if (this == null) {
        OffroadTrailState.Error
    } else {
        val attributes = buildTrailAttributes(this, unitSystem)
        OffroadTrailState.Loaded(OffroadTrailDisplay(name = name, attributes = attributes))
    }

/**
 * The order of the add calls is the display order; null or empty fields are skipped rather than
 * shown blank.
 */
internal fun buildTrailAttributes(
    trail: OffroadTrail,
    unitSystem: UnitSystem,
): List<TrailAttribute> = buildList {
    trail.reference?.let {
        add(TrailAttribute(R.string.offroad_trail_road_id, value = TrailAttributeValue.Text(it)))
    }

    // Length is taken as meters and converted per unit system; the unit abbreviation goes into the
    // label as a format argument, not into the value.
    trail.length?.let { meters ->
        val (value, abbreviation) = if (unitSystem == UnitSystem.METRIC) {
            Meter(meters).toKilometers() to "km"
        } else {
            Meter(meters).toMile() to "mi"
        }
        // Locale.US fixes a period as the decimal separator and one decimal place, e.g. 12.34
        // becomes "12.3".
        val formatted = String.format(Locale.US, "%.1f", value)
        add(
            TrailAttribute(
                labelRes = R.string.offroad_trail_length,
                labelFormatArg = abbreviation,
                value = TrailAttributeValue.Text(formatted)
            )
        )
    }

    // Width classes are passed as resource ids in their original order, duplicates included, and
    // are resolved and joined where JoinedRes is rendered.
    if (trail.widthClasses.isNotEmpty()) {
        val widthNames = trail.widthClasses.map { width -> widthDisplayNameRes(width) }
        add(TrailAttribute(R.string.offroad_trail_accessible_by, value = TrailAttributeValue.JoinedRes(widthNames)))
    }

    // The enum name is put in sentence case, e.g. a name such as ABC_DEF becomes "Abc def".
    trail.surfaceType?.let { surface ->
        val display = surface.name.replace("_", " ").lowercase()
            .replaceFirstChar { it.titlecase(Locale.ROOT) }
        add(TrailAttribute(R.string.offroad_trail_surface_type, value = TrailAttributeValue.Text(display)))
    }

    trail.accessStatus?.let { status ->
        val descriptionRes = accessStatusDescriptionRes(status)
        add(TrailAttribute(R.string.offroad_trail_access_info, value = TrailAttributeValue.Res(descriptionRes)))
    }

    // Each entry goes through formatRecurringDateRange; any entry it cannot parse is shown
    // unchanged, joined with commas.
    if (trail.motorizedOpenDays.isNotEmpty()) {
        val formattedDates = trail.motorizedOpenDays.joinToString(", ") { formatRecurringDateRange(it) }
        add(TrailAttribute(R.string.offroad_trail_open_dates, value = TrailAttributeValue.Text(formattedDates)))
    }

    // Legal considerations are shown one per line.
    if (trail.legalConsiderations.isNotEmpty()) {
        add(TrailAttribute(R.string.offroad_trail_legal_restrictions, value = TrailAttributeValue.Text(trail.legalConsiderations.joinToString("\n"))))
    }

    trail.description?.let {
        add(TrailAttribute(R.string.offroad_trail_description, value = TrailAttributeValue.Text(it)))
    }

    trail.trailConditions?.let {
        add(TrailAttribute(R.string.offroad_trail_need_to_know, value = TrailAttributeValue.Text(it)))
    }

    trail.trailSystemName?.let {
        add(TrailAttribute(R.string.offroad_trail_trail_system, value = TrailAttributeValue.Text(it)))
    }

    trail.managingEntity?.let {
        add(TrailAttribute(R.string.offroad_trail_managed_by, value = TrailAttributeValue.Text(it)))
    }

    trail.sourceUrl?.let {
        add(TrailAttribute(R.string.offroad_trail_url, value = TrailAttributeValue.Text(it)))
    }
}

/**
 * The when is exhaustive over the enum, so adding a width constant fails compilation until it is
 * mapped here.
 */
internal fun widthDisplayNameRes(width: OffroadTrail.Width): Int =
    when (width) {
        OffroadTrail.Width.FULL_WIDTH -> R.string.offroad_trail_width_full
        OffroadTrail.Width.HIGH_CLEARANCE -> R.string.offroad_trail_width_high_clearance
        OffroadTrail.Width.SIXTY_INCH -> R.string.offroad_trail_width_sxs
        OffroadTrail.Width.FIFTY_INCH -> R.string.offroad_trail_width_atv
        OffroadTrail.Width.SINGLE_TRACK -> R.string.offroad_trail_width_dirt_bike
        OffroadTrail.Width.SNOWMOBILE -> R.string.offroad_trail_width_snowmobile
        OffroadTrail.Width.UNKNOWN -> R.string.offroad_trail_width_unknown
    }

/**
 * Also exhaustive, so each new access status needs its own description string.
 */
internal fun accessStatusDescriptionRes(status: OffroadTrail.AccessStatus): Int =
    when (status) {
        OffroadTrail.AccessStatus.CLOSED -> R.string.offroad_trail_access_closed
        OffroadTrail.AccessStatus.DESTINATION -> R.string.offroad_trail_access_destination
        OffroadTrail.AccessStatus.PERMISSIVE -> R.string.offroad_trail_access_permissive
        OffroadTrail.AccessStatus.PRIVATE -> R.string.offroad_trail_access_private
        OffroadTrail.AccessStatus.PUBLIC -> R.string.offroad_trail_access_public
        OffroadTrail.AccessStatus.RESTRICTED -> R.string.offroad_trail_access_restricted
    }

/**
 * Turns a recurring month-day range such as --11-15/--02-01 into "11/15/Y - 2/1/Y+1", where Y is
 * year. Any malformed input is returned unchanged.
 */
internal fun formatRecurringDateRange(
    dateRange: String,
    year: Int = run {
        val now = Clock.System.now()
        val zone = TimeZone.currentSystemDefault()
        now.toLocalDateTime(zone).year
    }
): String {
    // The range needs exactly one slash, giving a start and an end part.
    val parts = dateRange.split("/")
    if (parts.size != 2) return dateRange

    // removePrefix makes the leading dashes optional, so --11-15 and 11-15 both split into month
    // and day.
    val startParts = parts[0].removePrefix("--").split("-")
    val endParts = parts[1].removePrefix("--").split("-")

    // A part with a different dash count, e.g. 1-2-3, is rejected here.
    if (startParts.size != 2 || endParts.size != 2) return dateRange

    // Any non-numeric piece returns the input early; toIntOrNull also drops leading zeros, so 02
    // becomes 2.
    val startMonth = startParts[0].toIntOrNull() ?: return dateRange
    val startDay = startParts[1].toIntOrNull() ?: return dateRange
    val endMonth = endParts[0].toIntOrNull() ?: return dateRange
    val endDay = endParts[1].toIntOrNull() ?: return dateRange

    // Basic validation
    if (startMonth !in 1..12 || endMonth !in 1..12 || startDay !in 1..31 || endDay !in 1..31) return dateRange

    // Handle year wrap-around for cases like 11-15/02-01
    val endYear = if (endMonth < startMonth) year + 1 else year

    // The end year moves to year + 1 only when the end month is earlier than the start month; a
    // range within one month keeps a single year whatever its days.
    return "$startMonth/$startDay/$year - $endMonth/$endDay/$endYear"
}
