package com.galrotra.markups.data.entity

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.core.measurement.time.getLocalDateTimeFromEpochMilli
import com.galrotra.geometry.ONXPoint
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import java.time.LocalDateTime
import java.util.Date

/**
 * A recorded track. Its GeoJSON is a LineString whose properties hold "point_intervals", one
 * one-element array of epoch milliseconds per coordinate.
 */
data class Track(
    override val uuid: String,
    override val userUUID: String,
    override val name: String,
    override val notes: String,
    override val geoJson: JsonObject,
    override val topLatitude: Double,
    override val bottomLatitude: Double,
    override val rightLongitude: Double,
    override val leftLongitude: Double,
    override val created: Date,
    override val updated: Date,
    override val isSelected: Boolean,
    override val hasBeenShared: Boolean,
    override val isOnServer: Boolean,
    override val isDeleted: Boolean,
    override val isAheadOfServer: Boolean,
    override val permissions: MarkupPermissions? = null,
    override val weight: LineWeight = LineWeight.NORMAL,
    override val style: LineStyle = LineStyle.SOLID,
    override val fillColor: RGBAColor = MultiPointMarkup.DEFAULT_FILL_COLOR,
    override val color: RGBAColor = MultiPointMarkup.DEFAULT_COLOR,
    override val lastUpdatedOnServer: Date? = null,
) : MultiPointMarkup() {
    override val type: MarkupType get() = MarkupType.TRACK

    companion object : MarkupGeoJsonReader() {
        val DEFAULT_COLOR: RGBAColor = MultiPointMarkup.DEFAULT_COLOR

        /**
         * The track's points with their times. A coordinate without a matching interval gets the
         * time of the point before it (or now, for the first).
         */
        fun generateTrackPointsFromGeoJson(geoJson: JsonObject): List<TrackpointDto> {
            val points = generateCoordsFromGeoJson(geoJson)
            val intervals = geoJson.getAsJsonObjectOrNull("properties")?.get("point_intervals")
                ?.takeIf { it.isJsonArray }?.asJsonArray
            var lastTime = LocalDateTime.now()
            return points.mapIndexed { index, point ->
                val millis = intervals?.takeIf { index < it.size() }?.get(index)?.let { element ->
                    if (element.isJsonArray) element.asJsonArray.firstOrNull()?.asLong else element.asLong
                }
                lastTime = millis?.let { getLocalDateTimeFromEpochMilli(it) } ?: lastTime
                TrackpointDto(point.latitude, point.longitude, point.altitude ?: 0L, lastTime)
            }
        }

        /**
         * A LineString feature of [points] carrying the track styling keys the map layers read; a
         * missing colour, style or weight (the sketcher's nullable settings) takes the default.
         */
        fun convertPropertiesToFeature(
            points: List<ONXPoint>,
            color: RGBAColor?,
            style: String?,
            weight: String?,
        ): Feature = Feature.fromGeometry(
            LineString.fromLngLats(points.map { Point.fromLngLat(it.longitude, it.latitude) })
        ).apply {
            addProperty("color", GeoJsonizer.toGeoJsonColorArray(color ?: DEFAULT_COLOR))
            addProperty("style", JsonPrimitive(LineStyle.fromString(style).geoJsonString))
            addProperty("weight", JsonPrimitive(LineWeight.fromString(weight).geoJsonString))
        }
    }
}
