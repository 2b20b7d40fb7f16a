/*
 * Converts a Markup entity to a legacy MarkupDatabaseModel row and back. toDbFlow copies the
 * shared fields one for one and keeps a single color, chosen by the markup's subtype. toEntity
 * chooses the subtype from the stored type. For a waypoint it reads the extra fields from the
 * GeoJSON "properties" object, and for lines, areas and tracks it reads styling through each
 * class's extract helpers. The row's color column takes precedence over any color found in the
 * GeoJSON.
 */
package com.galrotra.galrotra.markups

import com.galrotra.common.migration.MarkupType
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.MultiPointMarkup
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.Waypoint
import com.google.gson.JsonObject

/** The legacy row of this markup: the shared fields, a waypoint's color or a line's stroke color. */
fun Markup.toDbFlow(): MarkupDatabaseModel = MarkupDatabaseModel().also {
    it.uuid = uuid
    it.userUUID = userUUID
    it.name = name
    it.notes = notes
    it.type = type
    it.geoJson = geoJson
    // Waypoint is checked before MultiPointMarkup. A waypoint stores its waypointColor, a
    // MultiPointMarkup stores its color, and any other markup leaves the column null.
    it.color = when (this) {
        is Waypoint -> waypointColor
        is MultiPointMarkup -> color
        else -> null
    }
    it.topLatitude = topLatitude
    it.bottomLatitude = bottomLatitude
    it.rightLongitude = rightLongitude
    it.leftLongitude = leftLongitude
    it.created = created
    it.updated = updated
    it.lastUpdatedOnServer = lastUpdatedOnServer
    it.isSelected = isSelected
    it.hasBeenShared = hasBeenShared
    it.isOnServer = isOnServer
    it.isDeleted = isDeleted
    it.isAheadOfServer = isAheadOfServer
    it.permissions = permissions
}

/**
 * The markup this row holds, by its type: a waypoint reads its icon, wind tool and range ring
 * from the GeoJSON properties; lines, areas and tracks their styling. Rows of no markup type
 * (routes are kept elsewhere) give null.
 */
fun MarkupDatabaseModel.toEntity(): Markup? = when (type) {
    // Only this branch looks inside "properties". A waypoint's icon, wind settings and range ring
    // exist only in the GeoJSON, because the row has no columns for them.
    MarkupType.WAYPOINT -> {
        // A missing "properties" object becomes an empty one, so each lookup below finds nothing.
        // The icon is then empty, the wind settings are Waypoint.WindSettings(), and
        // displayDistance is null.
        val properties = geoJson.getAsJsonObject("properties") ?: JsonObject()
        // The seventeen shared fields are passed by position, uuid through permissions, so their
        // order must match Waypoint's constructor. The Line, Area and Track calls below follow the
        // same order.
        Waypoint(
            uuid, userUUID, name, notes, geoJson, topLatitude, bottomLatitude, rightLongitude, leftLongitude,
            created, updated, isSelected, hasBeenShared, isOnServer, isDeleted, isAheadOfServer, permissions,
            icon = properties.get("icon")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty(),
            waypointColor = color,
            windSettings = properties.getAsJsonObject("wind")?.let(::readWindSettings) ?: Waypoint.WindSettings(),
            radius = Waypoint.Radius(
                displayDistance = properties.getAsJsonObject("range_radius")?.get("distance")?.asDouble,
            ),
            lastUpdatedOnServer = lastUpdatedOnServer,
        )
    }
    // The stored color takes precedence, and the GeoJSON color is read only when the column is
    // null. A Line saved through toDbFlow keeps its lineColor this way, even when the GeoJSON
    // holds a different one.
    MarkupType.DISTANCE -> Line(
        uuid, userUUID, name, notes, geoJson, topLatitude, bottomLatitude, rightLongitude, leftLongitude,
        created, updated, isSelected, hasBeenShared, isOnServer, isDeleted, isAheadOfServer, permissions,
        weight = Line.extractWeight(geoJson), style = Line.extractStyle(geoJson), fillColor = Line.extractFillColor(geoJson),
        lineColor = color ?: Line.extractColor(geoJson), lastUpdatedOnServer = lastUpdatedOnServer,
    )
    MarkupType.AREA -> Area(
        uuid, userUUID, name, notes, geoJson, topLatitude, bottomLatitude, rightLongitude, leftLongitude,
        created, updated, isSelected, hasBeenShared, isOnServer, isDeleted, isAheadOfServer, permissions,
        weight = Area.extractWeight(geoJson), style = Area.extractStyle(geoJson), fillColor = Area.extractFillColor(geoJson),
        lineColor = color ?: Area.extractColor(geoJson), lastUpdatedOnServer = lastUpdatedOnServer,
    )
    // For a track the fallback color fills the constructor's color parameter rather than
    // lineColor, but the rule is the same: the row's color first, then the GeoJSON's.
    MarkupType.TRACK -> Track(
        uuid, userUUID, name, notes, geoJson, topLatitude, bottomLatitude, rightLongitude, leftLongitude,
        created, updated, isSelected, hasBeenShared, isOnServer, isDeleted, isAheadOfServer, permissions,
        weight = Track.extractWeight(geoJson), style = Track.extractStyle(geoJson), fillColor = Track.extractFillColor(geoJson),
        color = color ?: Track.extractColor(geoJson), lastUpdatedOnServer = lastUpdatedOnServer,
    )
    // Rows stored as ROUTE or NONE produce no markup. Callers must therefore accept null, for
    // example when an unknown server type has been read as NONE.
    MarkupType.ROUTE, MarkupType.NONE -> null
}

/** The wind tool as WaypointCreator writes it: type, optimal sectors, marker visibility. */
private fun readWindSettings(wind: JsonObject) = Waypoint.WindSettings(
    type = wind.get("type")?.asString?.let { name -> Waypoint.WindType.entries.firstOrNull { it.name == name } },
    optimal = wind.getAsJsonArray("optimal")?.map { it.asJsonObject }
        ?.map { Waypoint.Range(it.get("start").asInt, it.get("end").asInt) }.orEmpty(),
    isVisible = wind.get("isVisible")?.asBoolean ?: true,
)
