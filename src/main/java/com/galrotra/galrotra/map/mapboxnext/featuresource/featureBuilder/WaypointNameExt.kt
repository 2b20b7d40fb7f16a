package com.galrotra.galrotra.map.mapboxnext.featuresource.featureBuilder

import com.galrotra.markups.data.entity.Waypoint

/** Longest waypoint label drawn on the map; longer names end in an ellipsis. */
private const val MAX_WAYPOINT_LABEL_LENGTH = 30

/** The waypoint's name as the map labels it: trimmed, and cut short with an ellipsis when long. */
fun Waypoint.trimWaypointName(): String {
    val trimmed = name.trim()
    return if (trimmed.length > MAX_WAYPOINT_LABEL_LENGTH) trimmed.take(MAX_WAYPOINT_LABEL_LENGTH - 1).trimEnd() + "…" else trimmed
}

/** True while the waypoint still has the name new waypoints get (its label is then not drawn). */
fun Waypoint.isWaypointDefaultName(): Boolean = name.trim() == defaultName
