/*
 * Parses bracketed "lng,lat" text such as "[12.5,41.9]" into a Point, returning null when the text
 * is too short, has one value or fails to parse.
 */
package com.galrotra.map.utils

import com.mapbox.geojson.Point
import timber.log.Timber

fun jsonToPoint(pointJson: String): Point? {
    return try {
        if (pointJson.length < 5) return null
        val trimmed = pointJson.trim()
        // Drops the first and last characters, normally the brackets; values after the second are
        // ignored.
        val stripped = trimmed.substring(1, trimmed.lastIndex)
        val coordinates = stripped.split(',')
        if (coordinates.size > 1) {
            Point.fromLngLat(coordinates[0].toDouble(), coordinates[1].toDouble())
        } else {
            null
        }
    } catch (ex: Exception) {
        Timber.w(ex, "Failed to parse point $pointJson")
        null
    }
}
