/*
 * Converts tracks among three shapes: the domain Track, the stored pair ContentItemEntity plus
 * TrackEntity, and the legacy markups Track, which keeps points, color, style and weight inside a
 * GeoJSON object. To save a track, it is split into the two entities. Joined rows are read back
 * either as a domain Track or as a legacy Track. The legacy GeoJSON is rebuilt from stored
 * geometry, left as an empty object for metadata-only reads, or parsed from raw point JSON by
 * buildGeoJsonFromRawGeometry. Timestamps pass between Kotlin Instant and java.util.Date through
 * epoch milliseconds.
 */
package com.galrotra.usercreatedcontent.data.localdata.converters

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.time.toKotlinInstant
import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.MultiPointMarkup
import com.galrotra.markups.data.entity.creators.TrackCreator
import com.galrotra.usercreatedcontent.data.localdata.db.contentitem.ContentItemEntity
import com.galrotra.usercreatedcontent.data.localdata.db.track.ContentItemWithRawTrack
import com.galrotra.usercreatedcontent.data.localdata.db.track.ContentItemWithTrack
import com.galrotra.usercreatedcontent.data.localdata.db.track.ContentItemWithTrackMetadata
import com.galrotra.usercreatedcontent.data.localdata.db.track.TrackEntity
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.data.markups.MarkupPermissions
import com.usercreatedcontent.domain.data.markups.Track
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import com.galrotra.markups.data.entity.Track as LegacyTrack

fun Track.toContentItemEntity() = ContentItemEntity(
    contentItemId, name, updatedAt, createdAt, ContentItemType.TRACK,
    isAheadOfServer, isOnServer, deleted, userId
)

/**
 * The legacy Dates become Instants, isDeleted maps to deleted, and userUUID becomes the owning
 * user id.
 */
fun LegacyTrack.toContentItemEntity() = ContentItemEntity(
    uuid, name, updated.toKotlinInstant(), created.toKotlinInstant(), ContentItemType.TRACK,
    isAheadOfServer, isOnServer, isDeleted, userUUID
)

fun Track.toTrackEntity() = TrackEntity(
    contentItemId, userId, notes, geometry, topLatitude, bottomLatitude, rightLongitude,
    leftLongitude, isVisible, hasBeenShared, trackColor, weight, style, permissions,
    lastUpdatedOnServer
)

/**
 * TrackCreator wraps the stored geometry back into GeoJSON together with color, style and weight.
 * The fill color is always MultiPointMarkup.DEFAULT_FILL_COLOR. A null lastUpdatedOnServer stays
 * null.
 */
fun ContentItemWithTrack.toTrack() = LegacyTrack(
    uuid,
    userUUID,
    name,
    notes,
    TrackCreator.generateTrackGeoJson(geometry, trackColor, style, weight),
    topLatitude,
    bottomLatitude,
    rightLongitude,
    leftLongitude,
    Date(created.toEpochMilliseconds()),
    Date(updated.toEpochMilliseconds()),
    isVisible,
    hasBeenShared,
    isOnServer,
    isDeleted,
    isAheadOfServer,
    permissions = permissions.toLegacyPermissions(),
    weight = weight, style = style,
    fillColor = MultiPointMarkup.DEFAULT_FILL_COLOR,
    color = trackColor,
    lastUpdatedOnServer = lastUpdatedOnServer?.let { Date(it.toEpochMilliseconds()) }
)

/**
 * The geoJson here is an empty JsonObject, so the resulting legacy track carries no points.
 * Callers that need the line must use one of the other toTrack variants.
 */
fun ContentItemWithTrackMetadata.toTrack() = LegacyTrack(
    uuid,
    userUUID,
    name,
    notes,
    JsonObject(),
    topLatitude,
    bottomLatitude,
    rightLongitude,
    leftLongitude,
    Date(created.toEpochMilliseconds()),
    Date(updated.toEpochMilliseconds()),
    isVisible,
    hasBeenShared,
    isOnServer,
    isDeleted,
    isAheadOfServer,
    permissions = permissions.toLegacyPermissions(),
    weight = weight, style = style,
    fillColor = MultiPointMarkup.DEFAULT_FILL_COLOR,
    color = trackColor,
    lastUpdatedOnServer = lastUpdatedOnServer?.let { Date(it.toEpochMilliseconds()) }
)

/**
 * Here the geometry column is raw point JSON text, which is turned into a full GeoJSON Feature
 * before the legacy track is built.
 */
fun ContentItemWithRawTrack.toTrack() = LegacyTrack(
    uuid,
    userUUID,
    name,
    notes,
    buildGeoJsonFromRawGeometry(geometry, trackColor, style, weight),
    topLatitude,
    bottomLatitude,
    rightLongitude,
    leftLongitude,
    Date(created.toEpochMilliseconds()),
    Date(updated.toEpochMilliseconds()),
    isVisible,
    hasBeenShared,
    isOnServer,
    isDeleted,
    isAheadOfServer,
    permissions = permissions.toLegacyPermissions(),
    weight = weight, style = style,
    fillColor = MultiPointMarkup.DEFAULT_FILL_COLOR,
    color = trackColor,
    lastUpdatedOnServer = lastUpdatedOnServer?.let { Date(it.toEpochMilliseconds()) }
)

/**
 * Builds the domain Track field by field with named arguments, so no GeoJSON is involved and
 * argument order does not matter.
 */
fun ContentItemWithTrack.toUCCTrack() = Track(
    contentItemId = uuid,
    createdAt = created,
    deleted = isDeleted,
    isAheadOfServer = isAheadOfServer,
    isOnServer = isOnServer,
    name = name,
    updatedAt = updated,
    userId = userUUID,
    bottomLatitude = bottomLatitude,
    geometry = geometry,
    hasBeenShared = hasBeenShared,
    isVisible = isVisible,
    lastUpdatedOnServer = lastUpdatedOnServer,
    leftLongitude = leftLongitude,
    notes = notes,
    permissions = permissions,
    rightLongitude = rightLongitude,
    style = style,
    topLatitude = topLatitude,
    trackColor = trackColor,
    weight = weight
)

/**
 * This reverses toTrack: points, color, weight and style are all pulled back out of geoJson.
 * isSelected takes the position that Track.toTrackEntity fills with isVisible. Null permissions
 * become a default MarkupPermissions.
 */
fun LegacyTrack.toTrackEntity(): TrackEntity {
    return TrackEntity(
        uuid,
        userUUID,
        notes,
        LegacyTrack.generateTrackPointsFromGeoJson(geoJson),
        topLatitude,
        bottomLatitude,
        rightLongitude,
        leftLongitude,
        isSelected,
        hasBeenShared,
        Line.extractColor(geoJson),
        Line.extractWeight(geoJson),
        Line.extractStyle(geoJson),
        permissions?.toNewPermissions() ?: MarkupPermissions(),
        lastUpdatedOnServer?.toKotlinInstant(),
    )
}

/**
 * Expects a JSON array of objects, each with longitude, latitude, altitude and created keys. A
 * null input yields a Feature with empty coordinates and point_intervals. A missing key throws
 * NullPointerException, and a non-numeric value throws NumberFormatException.
 */
fun buildGeoJsonFromRawGeometry(
    rawGeometry: String?,
    color: RGBAColor,
    style: LineStyle,
    weight: LineWeight,
): JsonObject {
    val coordinatesArray = JsonArray() // outer array of [lng, lat, alt]
    val pointIntervals = JsonArray() // one-element arrays holding each point's epoch millis

    rawGeometry?.let {
        val geometryJson = it
        val points = Json.parseToJsonElement(geometryJson).jsonArray

        for (point in points) {
            val obj = point.jsonObject

            val lng = obj["longitude"]!!.jsonPrimitive.content.toDouble()
            val lat = obj["latitude"]!!.jsonPrimitive.content.toDouble()
            // Altitude is parsed as a whole number, so a fractional string such as "12.5" throws
            // instead of rounding.
            val alt = obj["altitude"]!!.jsonPrimitive.content.toLong()
            val createdStr = obj["created"]!!.jsonPrimitive.content

            // created has no zone, so it is read in the device's default zone. The same string
            // therefore gives different milliseconds on devices set to different zones.
            val ms = LocalDateTime.parse(createdStr)
                .atZone(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli()

            // GeoJSON positions put longitude first, then latitude, then altitude.
            coordinatesArray.add(GeoJsonizer.toGeoJsonArray(lng, lat, alt))

            // Each timestamp is wrapped in its own one-element array at the same index as its
            // coordinate, so the two arrays stay the same length.
            pointIntervals.add(JsonArray().apply { add(ms) })
        }
    }

    // The result is a Feature whose LineString coordinates hold the points. The properties carry
    // the per-point times, the color as an array, and style and weight as their geoJsonString
    // values.
    return JsonObject().apply {
        addProperty("type", "Feature")
        add("geometry", JsonObject().apply {
            addProperty("type", "LineString")
            add("coordinates", coordinatesArray)
        })
        add("properties", JsonObject().apply {
            add("point_intervals", pointIntervals)
            add("color", GeoJsonizer.toGeoJsonColorArray(color))
            addProperty("style", style.geoJsonString)
            addProperty("weight", weight.geoJsonString)
        })
    }
}
