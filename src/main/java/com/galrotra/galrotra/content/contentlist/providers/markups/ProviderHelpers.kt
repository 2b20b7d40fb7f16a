/*
 * Helpers for the markup content list. They convert a user-created-content route into a legacy
 * route markup, format creation dates as MM/dd/yy text, map markup types to list titles, and
 * truncate dates and instants to local midnight. The date formatters return "--" instead of
 * throwing on any failure. The Instant formatter and both day-rounding helpers work in the
 * device's system default time zone.
 */
package com.galrotra.galrotra.content.contentlist.providers.markups

import com.galrotra.common.migration.MarkupType
import com.galrotra.common.utils.parseDate
import com.galrotra.markups.data.entity.Route
import com.galrotra.markups.data.entity.creators.RouteCreator
import com.galrotra.usercreatedcontent.data.localdata.converters.toLegacyPermissions
import com.usercreatedcontent.domain.data.route.Route as UccRoute
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.datetime.Instant
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime

/**
 * Passes sharedUserId as the first argument when it is non-null, and falls back to userId
 * otherwise.
 */
internal fun UccRoute.toRouteMarkup(): Route = RouteCreator.create(
    sharedUserId ?: userId,
    contentItemId,
    name,
    isVisible = isVisible,
    permissions = permissions.toLegacyPermissions()
)

@Suppress("SwallowedException")
internal fun Date.formatMarkupCreateDate(): String =
    try {
        // The pattern uses Locale.US. Any Throwable, including one raised by parseDate, is caught
        // and replaced by "--".
        DateTimeFormatter.ofPattern("MM/dd/yy", Locale.US).format(parseDate())
    } catch (throwable: Throwable) {
        "--"
    }

@Suppress("SwallowedException")
internal fun Instant.formatRouteCreateDateInstant(): String =
    try {
        val routeCreatedAd = this
        // Converts through epoch milliseconds into a local date-time in the system zone, so the
        // printed day depends on the device. For example, an instant at 02:00 UTC prints the
        // previous day on a device five hours behind UTC.
        DateTimeFormatter.ofPattern("MM/dd/yy", Locale.US).format(
            java.time.Instant.ofEpochMilli(routeCreatedAd.toEpochMilliseconds()).atZone(ZoneId.systemDefault()).toLocalDateTime()
        )
    } catch (throwable: Throwable) {
        "--"
    }


/**
 * NONE maps to the all-content title. Any MarkupType value not listed here falls to the else
 * branch and gets an empty title.
 */
internal fun MarkupType.getDisplayTitle() = when (this) {
    MarkupType.WAYPOINT -> "Waypoints"
    MarkupType.AREA -> "Areas"
    MarkupType.DISTANCE -> "Lines"
    MarkupType.TRACK -> "Tracks"
    MarkupType.ROUTE -> "Routes"
    MarkupType.NONE -> "All Content"
    else -> ""
}


/**
 * Sets hour, minute, second and millisecond to zero in the default Calendar's zone, which gives
 * local midnight of the same day. The result is a new Date read from the calendar, and the
 * receiver is left as it was.
 */
fun Date.roundToDay(): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.time
}

/**
 * atStartOfDayIn returns the first valid instant of the local date, so on a day where a
 * daylight-saving shift skips midnight the result is that first instant instead of 00:00.
 */
fun kotlinx.datetime.Instant.roundToDay(): kotlinx.datetime.Instant {
    val timeZone = kotlinx.datetime.TimeZone.currentSystemDefault()
    val startOfDay = this
        .toLocalDateTime(timeZone)
        .date
        .atStartOfDayIn(timeZone)
    return kotlinx.datetime.Instant.fromEpochMilliseconds(startOfDay.toEpochMilliseconds())
}
