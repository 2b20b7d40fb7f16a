package com.galrotra.galrotra.markups.details.windcalendar.data

import com.galrotra.markups.data.entity.Waypoint

/** The wind calendar: the coming days' wind at sunrise, midday and sunset at each waypoint with its wind tool on. */
interface WindCalendarRepository {
    suspend fun getWindForecastByWaypoint(waypoint: Waypoint): List<WaypointWindCalendarRow>

    suspend fun getWindCalendarWaypoints(): WindComparisonWaypoints
}
