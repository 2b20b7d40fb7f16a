package com.galrotra.galrotra.markups.details.windcalendar.data

import com.galrotra.galrotra.content.common.MarkupThumbnail
import com.galrotra.location.compass.CompassDirection
import com.galrotra.markups.data.entity.Waypoint
import java.time.Duration
import java.time.ZonedDateTime

enum class WindDisplayPeriod { SUNRISE, MIDDAY, SUNSET }

/** One forecast hour: [windSpeed] in the user's units, [windDirection] in degrees (where the wind comes from). */
data class WaypointWindHourlyConditionData(
    val time: ZonedDateTime,
    val windSpeed: Int,
    val windDirection: Int,
    val conditionSelected: List<Waypoint.Range>,
)

/**
 * The wind of one display time: [optimalStatus] GOOD when it comes from one of the waypoint's optimal points, OK from a
 * point next to one, BAD otherwise (null without optimal points).
 */
data class WaypointWindDisplayConditions(
    val period: WindDisplayPeriod,
    val time: ZonedDateTime,
    val windSpeed: Int,
    val windDirection: CompassDirection,
    val optimalStatus: Waypoint.OptimalStatus?,
    val useOptimalViewText: Boolean,
)

/** One day of a waypoint's wind calendar; a period is null when the forecast has no hour for it. */
data class WaypointWindCalendarRow(
    val waypoint: Waypoint,
    val markupIcon: MarkupThumbnail.MarkupIconResources,
    val calendarDay: ZonedDateTime,
    val sunriseConditions: WaypointWindDisplayConditions?,
    val middayConditions: WaypointWindDisplayConditions?,
    val sunsetConditions: WaypointWindDisplayConditions?,
)

/** A waypoint without its wind tool on: it has no forecast. */
data class UnsetWaypointWindCalendarRow(
    val waypoint: Waypoint,
    val markupIcon: MarkupThumbnail.MarkupIconResources,
)

data class WindComparisonWaypoints(
    val waypointsWithForecast: List<WaypointWindForecast>,
    val waypointsWithoutForecast: List<UnsetWaypointWindCalendarRow>,
) {
    data class WaypointWindForecast(val waypoint: Waypoint, val forecast: List<WaypointWindCalendarRow>)
}

/** The forecast hour nearest to [dateTime] (null when there is none), rated against [optimalCompassDirections]. */
fun getForecastForDisplayTime(
    period: WindDisplayPeriod,
    dateTime: ZonedDateTime,
    hourlyData: List<WaypointWindHourlyConditionData>,
    optimalCompassDirections: List<CompassDirection>,
    useOptimalViewText: Boolean,
): WaypointWindDisplayConditions? {
    val hour = hourlyData.minByOrNull { Duration.between(it.time, dateTime).abs() } ?: return null
    val direction = CompassDirection.fromDegrees(hour.windDirection)
    val neighbours = optimalCompassDirections.flatMap { it.adjacentDirections }
    val status = when {
        optimalCompassDirections.isEmpty() -> null
        direction in optimalCompassDirections -> Waypoint.OptimalStatus.GOOD
        direction in neighbours -> Waypoint.OptimalStatus.OK
        else -> Waypoint.OptimalStatus.BAD
    }
    return WaypointWindDisplayConditions(period, hour.time, hour.windSpeed, direction, status, useOptimalViewText)
}
