/*
 * Converts a list of trackpoints into a GeoJSON line feature, with one timestamp property holding
 * the creation time of the last trackpoint in epoch milliseconds.
 */
package com.galrotra.galrotra.map.mapbox

import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.galrotra.core.measurement.time.getLocalDateTimeFromEpochMilli
import com.galrotra.core.measurement.time.toEpochMilli
import com.galrotra.markups.data.entity.TrackpointDto
import java.time.LocalDateTime

fun List<TrackpointDto>.toGeoJsonLineString(): Feature {
    // Feature Properties
    // "timestamp": Long
    val latestTrackpointTime =
        if (this.isEmpty()) {
            // An empty list gives the time for epoch millisecond 0, or the current time if that
            // conversion returns null.
            getLocalDateTimeFromEpochMilli(0) ?: LocalDateTime.now()
        } else {
            this.last().created
        }

    // GeoJSON points take longitude before latitude, and the list order becomes the line's vertex
    // order.
    val locations = this.map { trackpoint -> Point.fromLngLat(trackpoint.longitude, trackpoint.latitude) }
    val lineString = LineString.fromLngLats(locations)

    val extraProperties = JsonObject()
    extraProperties.addProperty("timestamp", latestTrackpointTime!!.toEpochMilli())

    return Feature.fromGeometry(lineString, extraProperties)
}
