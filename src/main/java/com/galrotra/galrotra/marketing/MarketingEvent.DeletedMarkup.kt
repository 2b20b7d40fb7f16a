package com.galrotra.galrotra.marketing

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.Waypoint

/**
 * Every property value is sent as a string. Numbers and flags go through toString, so zero and
 * false are sent rather than left out.
 */
sealed class DeletedMarkup(
    eventName: String,
    vararg properties: Pair<String, String>
) : AnalyticsEvent(eventName, *properties) {

    /**
     * photoCount defaults to 0, so a caller that leaves it out reports zero photos. custom_name is
     * true whenever name differs from defaultName.
     */
    class DeletedWaypoint(
        waypoint: Waypoint,
        origin: AnalyticsEvent.MarkupCrudOrigin,
        photoCount: Int = 0
    ) : DeletedMarkup(
        eventName = "waypoint_deleted",
        "markup_uuid" to waypoint.uuid,
        "origin" to origin.value,
        "waypoint_icon" to waypoint.icon,
        "photo_count" to photoCount.toString(),
        "notes_populated" to waypoint.notes.isNotNullNorBlank().toString(),
        "custom_name" to (waypoint.name != waypoint.defaultName).toString()
    )

    /**
     * Distance and point count default to 0, so leaving them out sends "0", not a missing key.
     */
    class DeletedLine(
        line: Line,
        origin: AnalyticsEvent.MarkupCrudOrigin,
        totalDistance: Int = 0,
        numberOfPoints: Int = 0
    ) : DeletedMarkup(
        eventName = "line_deleted",
        "markup_uuid" to line.uuid,
        "origin" to origin.value,
        "notes_populated" to line.notes.isNotNullNorBlank().toString(),
        "custom_name" to (line.name != line.defaultName).toString(),
        "total_distance" to totalDistance.toString(),
        "num_points" to numberOfPoints.toString()
    )

    /**
     * Unlike waypoints and lines, area metrics have no defaults and must always be supplied.
     */
    class DeletedArea(
        area: Area,
        origin: AnalyticsEvent.MarkupCrudOrigin,
        totalArea: Int,
        totalPerimeter: Int,
        numberOfPoints: Int
    ) : DeletedMarkup(
        eventName = "area_deleted",
        "markup_uuid" to area.uuid,
        "origin" to origin.value,
        "notes_populated" to area.notes.isNotNullNorBlank().toString(),
        "custom_name" to (area.name != area.defaultName).toString(),
        "total_area" to totalArea.toString(),
        "total_perimeter" to totalPerimeter.toString(),
        "num_points" to numberOfPoints.toString()
    )


    /**
     * Tracks report distance only, with no point count. notes_populated is false for null or blank
     * notes.
     */
    class DeletedTrack(
        track: Track,
        origin: AnalyticsEvent.MarkupCrudOrigin,
        totalDistance: Int
    ) : DeletedMarkup(
        eventName = "track_deleted",
        "markup_uuid" to track.uuid,
        "origin" to origin.value,
        "notes_populated" to track.notes.isNotNullNorBlank().toString(),
        "custom_name" to (track.name != track.defaultName).toString(),
        "total_distance" to totalDistance.toString()
    )
}
