/*
 * One-way mapping from each domain markup to its legacy entity; no function here reads the legacy
 * model back. Every function copies the shared content-item fields one to one and turns each
 * Instant into a Date. It builds the GeoJSON from the same geometry and style values it also
 * writes into the separate style fields, so the two agree. The functions share no state and can be
 * called in any order.
 */
package com.usercreatedcontent.domain.data.markups.converters

import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.markups.data.entity.creators.AreaCreator
import com.galrotra.markups.data.entity.creators.LineCreator
import com.galrotra.markups.data.entity.creators.TrackCreator
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.usercreatedcontent.data.localdata.converters.toLegacyPermissions
import com.galrotra.usercreatedcontent.data.localdata.converters.toLegacyWindSettings
import com.google.gson.JsonPrimitive
import com.usercreatedcontent.domain.data.markups.Area
import com.usercreatedcontent.domain.data.markups.Line
import com.usercreatedcontent.domain.data.markups.Track
import com.usercreatedcontent.domain.data.markups.Waypoint
import java.util.Date
import kotlinx.datetime.Instant
import com.galrotra.markups.data.entity.Area as LegacyArea
import com.galrotra.markups.data.entity.Line as LegacyLine
import com.galrotra.markups.data.entity.Track as LegacyTrack
import com.galrotra.markups.data.entity.Waypoint as LegacyWaypoint

// The domain markups in the legacy model, their GeoJSON rebuilt from the domain fields. Instants
// keep millisecond precision only; isVisible becomes isSelected.

private fun Instant.toDate() = Date(toEpochMilliseconds())

/**
 * The wind settings and radius are resolved once, before the entity is built, so the same objects
 * go into the GeoJSON and into the windSettings and radius fields.
 */
fun Waypoint.toLegacyWaypoint(): LegacyWaypoint {
    // A waypoint without wind settings gets a freshly built legacy WindSettings rather than null.
    val wind = windSettings?.toLegacyWindSettings() ?: LegacyWaypoint.WindSettings()
    // Only the distance is carried over, as displayDistance; a radius of 400.0 meters becomes
    // Radius(displayDistance = 400.0), and no radius gives the legacy default Radius().
    val legacyRadius = radius?.let { LegacyWaypoint.Radius(displayDistance = it.distance) } ?: LegacyWaypoint.Radius()
    // Null notes become an empty string. The Int wind speed and direction widen to Double (12
    // becomes 12.0), while null stays null. A null waypoint colour is passed through as null.
    return LegacyWaypoint(
        uuid = contentItemId,
        userUUID = userId,
        name = name,
        notes = notes.orEmpty(),
        geoJson = WaypointCreator.generateWaypointGeoJson(geometry, icon, wind, legacyRadius),
        topLatitude = topLatitude,
        bottomLatitude = bottomLatitude,
        rightLongitude = rightLongitude,
        leftLongitude = leftLongitude,
        created = createdAt.toDate(),
        updated = updatedAt.toDate(),
        isSelected = isVisible,
        hasBeenShared = hasBeenShared,
        isOnServer = isOnServer,
        isDeleted = deleted,
        isAheadOfServer = isAheadOfServer,
        permissions = permissions.toLegacyPermissions(),
        icon = icon,
        waypointColor = waypointColor,
        windSettings = wind,
        windConditions = LegacyWaypoint.WindConditions(
            speed = windConditionData.speed?.toDouble(),
            direction = windConditionData.direction?.toDouble(),
        ),
        radius = legacyRadius,
        lastUpdatedOnServer = lastUpdatedOnServer?.toDate(),
    )
}

/**
 * The colour goes into the GeoJSON as an array from GeoJsonizer, and style and weight go in as
 * JSON strings from their geoJsonString values. The same three are also written to the lineColor,
 * style and weight fields, and the points come from the ONX line string.
 */
fun Line.toLegacyLine(): LegacyLine = LegacyLine(
    uuid = contentItemId,
    userUUID = userId,
    name = name,
    notes = notes,
    geoJson = LineCreator.generateLineGeoJson(
        geometry.points,
        GeoJsonizer.toGeoJsonColorArray(color),
        JsonPrimitive(style.geoJsonString),
        JsonPrimitive(weight.geoJsonString),
    ),
    topLatitude = topLatitude,
    bottomLatitude = bottomLatitude,
    rightLongitude = rightLongitude,
    leftLongitude = leftLongitude,
    created = createdAt.toDate(),
    updated = updatedAt.toDate(),
    isSelected = isVisible,
    hasBeenShared = hasBeenShared,
    isOnServer = isOnServer,
    isDeleted = deleted,
    isAheadOfServer = isAheadOfServer,
    permissions = permissions.toLegacyPermissions(),
    weight = weight,
    style = style,
    lineColor = color,
    lastUpdatedOnServer = lastUpdatedOnServer?.toDate(),
)

/**
 * TrackCreator takes the trackpoints and the colour, style and weight objects directly; trackColor
 * lands in the legacy color field.
 */
fun Track.toLegacyTrack(): LegacyTrack = LegacyTrack(
    uuid = contentItemId,
    userUUID = userId,
    name = name,
    notes = notes,
    geoJson = TrackCreator.generateTrackGeoJson(geometry, trackColor, style, weight),
    topLatitude = topLatitude,
    bottomLatitude = bottomLatitude,
    rightLongitude = rightLongitude,
    leftLongitude = leftLongitude,
    created = createdAt.toDate(),
    updated = updatedAt.toDate(),
    isSelected = isVisible,
    hasBeenShared = hasBeenShared,
    isOnServer = isOnServer,
    isDeleted = deleted,
    isAheadOfServer = isAheadOfServer,
    permissions = permissions.toLegacyPermissions(),
    weight = weight,
    style = style,
    color = trackColor,
    lastUpdatedOnServer = lastUpdatedOnServer?.toDate(),
)

/**
 * The polygon GeoJSON gets the literal type Polygon, isLineOrArea false and both colours. The
 * domain outline colour is written as lineColor and the fill colour into fillColor.
 */
fun Area.toLegacyArea(): LegacyArea = LegacyArea(
    uuid = contentItemId,
    userUUID = userId,
    name = name,
    notes = notes,
    geoJson = AreaCreator.generateGeoJson(
        points = geometry.points,
        type = "Polygon",
        isLineOrArea = false,
        weight = weight,
        lineStyle = style,
        fillColor = fillColor,
        lineColor = color,
    ),
    topLatitude = topLatitude,
    bottomLatitude = bottomLatitude,
    rightLongitude = rightLongitude,
    leftLongitude = leftLongitude,
    created = createdAt.toDate(),
    updated = updatedAt.toDate(),
    isSelected = isVisible,
    hasBeenShared = hasBeenShared,
    isOnServer = isOnServer,
    isDeleted = deleted,
    isAheadOfServer = isAheadOfServer,
    permissions = permissions.toLegacyPermissions(),
    weight = weight,
    style = style,
    fillColor = fillColor,
    lineColor = color,
    lastUpdatedOnServer = lastUpdatedOnServer?.toDate(),
)
