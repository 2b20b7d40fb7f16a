/*
 * Creates new local tracks from recorded trackpoints and writes them as a LineString Feature.
 * create derives the bounding box from the points and picks the default colour, solid style and
 * normal weight. It hands those same values to both generateTrackGeoJson and the Track fields, so
 * the stored GeoJSON and the entity agree. A new track starts unsynced, with isOnServer false and
 * isAheadOfServer true.
 */
package com.galrotra.markups.data.entity.creators

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.core.measurement.time.toEpochMilli
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.markups.data.entity.MultiPointMarkup
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.TrackpointDto
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Date
import java.util.UUID

/** Builds recorded tracks and their GeoJSON (a LineString plus one time per point). */
object TrackCreator : MultiPointMarkupCreator() {

    /** A new, unsynced track of [trackPoints] owned by [account], timestamped [created]. */
    fun create(
        account: String,
        trackPoints: List<TrackpointDto>?,
        created: Date = Date(),
        visible: Boolean = true,
    ): Track {
        // A null list is treated as empty, which yields a Feature with no coordinates and an empty
        // point_intervals.
        val points = trackPoints.orEmpty()
        // With no points the box falls back to 0,0,0,0.
        val box = points.takeIf { it.isNotEmpty() }?.let { list -> ONXBoundingBox.fromPoints(list.map { it.point }) }
            ?: ONXBoundingBox(0.0, 0.0, 0.0, 0.0)
        val color = Track.DEFAULT_COLOR
        val style = LineStyle.SOLID
        val weight = LineWeight.NORMAL
        // The uuid is random, so each call makes a distinct track even for identical points.
        return Track(
            uuid = UUID.randomUUID().toString(),
            userUUID = account,
            name = "Track",
            notes = "",
            geoJson = generateTrackGeoJson(points, color, style, weight),
            topLatitude = box.top,
            bottomLatitude = box.bottom,
            rightLongitude = box.right,
            leftLongitude = box.left,
            created = created,
            updated = Date(),
            isSelected = visible,
            hasBeenShared = false,
            isOnServer = false,
            isDeleted = false,
            isAheadOfServer = true,
            weight = weight,
            style = style,
            fillColor = MultiPointMarkup.DEFAULT_FILL_COLOR,
            color = color,
        )
    }

    /** The track Feature: 3D positions and, per point, a one-element array of its epoch millis. */
    fun generateTrackGeoJson(
        points: List<TrackpointDto>,
        color: RGBAColor,
        style: LineStyle,
        weight: LineWeight,
    ): JsonObject = JsonObject().apply {
        addProperty("type", "Feature")
        add("geometry", JsonObject().apply {
            addProperty("type", "LineString")
            add("coordinates", JsonArray().apply { points.forEach { add(GeoJsonizer.to3DGeoJsonArray(it.point)) } })
        })
        add("properties", JsonObject().apply {
            // point_intervals runs parallel to coordinates: entry i is a one-element array holding
            // point i's epoch millis (a point created at 5000 ms gives [5000]). Readers pair times
            // with points by index, so both lists must keep the same order and length.
            add("point_intervals", JsonArray().apply { points.forEach { add(JsonArray().apply { add(it.created.toEpochMilli()) }) } })
            add("color", GeoJsonizer.toGeoJsonColorArray(color))
            addProperty("style", style.geoJsonString)
            addProperty("weight", weight.geoJsonString)
        })
    }
}
