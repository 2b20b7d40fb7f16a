/*
 * Converts markup geometry and styling into GeoJSON Feature objects using the
 * kotlinx.serialization JSON builders. Waypoints become Point features, areas become Polygon
 * features, and lines and tracks become LineString features. The last three share
 * buildCoordinatesArray for their positions and generateMarkupPropertiesJson for color, style and
 * weight. Tracks also carry one epoch-millisecond timestamp per point. Each function builds a
 * fresh object from its arguments and keeps no state between calls.
 */
package com.galrotra.network.markups.converters

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.core.measurement.time.toEpochMilli
import com.galrotra.geometry.ONXLineString
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.usercreatedcontent.domain.data.wind.WindRadius
import com.usercreatedcontent.domain.data.wind.WindSettings
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import com.galrotra.markups.data.entity.TrackpointDto

/**
 * Each point becomes a position in longitude, latitude order, as GeoJSON expects.
 */
fun buildCoordinatesArray(points: List<ONXPoint>): JsonArray = buildJsonArray {
    points.forEach { point ->
        add(
            buildJsonArray {
                add(point.longitude)
                add(point.latitude)
                // A null altitude is written as 0, so every position here has three entries,
                // unlike waypoint coordinates.
                add(point.altitude?.takeIf { it != 0L } ?: 0L)
            }
        )
    }
}

fun generateWaypointGeoJson(
    point: ONXPoint,
    icon: String,
    wind: WindSettings?,
    radius: WindRadius?
) = buildJsonObject {
    put("type", "Feature")
    putJsonObject("geometry") {
        put("type", "Point")
        put("coordinates", buildJsonArray {
            add(point.longitude)
            add(point.latitude)
            // The altitude is left out when it is null or zero, giving a two-entry position.
            point.altitude?.let {
                if (it != 0L) {
                    add(it)
                }
            }
        })
    }
    putJsonObject("properties") {
        put("icon", icon)
        // The wind object is written only when wind is present and has a type; visibility alone is
        // not enough.
        wind?.type?.let {
            putJsonObject("wind") {
                put("isVisible", wind.isVisible)
                putJsonArray("optimal") {
                    for (range in wind.optimal) {
                        add(buildJsonObject {
                            put("end", range.end)
                        })
                        add(buildJsonObject {
                            put("start", range.start)
                        })
                    }
                }
                put("type", wind.type?.name)
            }
        }
        // The range radius object is written only when a radius is given, independent of wind.
        radius?.let {
            putJsonObject("range_radius") {
                put("distance", it.distance)
            }
        }
    }
}

fun generateAreaGeoJson(
    geom: ONXPolygon,
    color: RGBAColor,
    fillColor: RGBAColor,
    style: LineStyle,
    weight: LineWeight
) = buildJsonObject {
    put("type", "Feature")
    putJsonObject("geometry") {
        put("type", "Polygon")
        put("coordinates", buildJsonArray {
            // The ring is closed by repeating the first point at the end
            add(buildCoordinatesArray(geom.points + geom.points.take(1)))
        })
    }
    put("properties", generateMarkupPropertiesJson(color, fillColor, style, weight))
}

fun generateLineGeoJson(
    geom: ONXLineString,
    color: RGBAColor,
    style: LineStyle,
    weight: LineWeight
) = buildJsonObject {
    put("type", "Feature")
    putJsonObject("geometry") {
        put("type", "LineString")
        put("coordinates", buildCoordinatesArray(geom.points))
    }
    // Passing null for fillColor leaves fill_color out, so a line carries only stroke properties.
    put("properties", generateMarkupPropertiesJson(color, null, style, weight))
}

fun generateTrackGeoJson(
    trackPoints: List<TrackpointDto>,
    color: RGBAColor,
    style: LineStyle,
    weight: LineWeight
): JsonObject {
    val coordinates: List<ONXPoint> = trackPoints.map { it.point }
    // Timestamps are taken in the same order as coordinates, so index i in point_intervals matches
    // position i.
    val intervals: List<Long> = trackPoints.map { it.created.toEpochMilli() }

    return buildJsonObject {
        put("type", "Feature")
        putJsonObject("geometry") {
            put("type", "LineString")
            put("coordinates", buildCoordinatesArray(coordinates))
        }
        put("properties", buildJsonObject {
            // Each timestamp is wrapped in its own one-element array, so two trackpoints give
            // [[t0],[t1]].
            put("point_intervals", buildJsonArray {
                intervals.forEach {
                    add(
                        buildJsonArray {
                            add(it)
                        }
                    )
                }
            })
            // The shared style keys are copied after point_intervals into the same properties
            // object.
            generateMarkupPropertiesJson(color, null, style, weight).forEach {
                put(it.key, it.value)
            }
        })
    }
}

fun generateMarkupPropertiesJson(
    color: RGBAColor,
    fillColor: RGBAColor? = null,
    style: LineStyle,
    weight: LineWeight
) = buildJsonObject {
    // A color is written as [red, green, blue, alpha], with alpha converted to a float by
    // alphaAsFloat.
    put("color", buildJsonArray {
        add(color.red)
        add(color.green)
        add(color.blue)
        add(color.alphaAsFloat())
    })
    // fill_color appears only for callers that pass a fill, which here means areas.
    fillColor?.let {
        put("fill_color", buildJsonArray {
            add(it.red)
            add(it.green)
            add(it.blue)
            add(it.alphaAsFloat())
        })
    }

    put("style", style.geoJsonString)
    put("weight", weight.geoJsonString)
}
