/*
 * Converts waypoints between three shapes: the Room join row of a content_item and a waypoint, the
 * UCC domain Waypoint, and the legacy markups Waypoint. Each of the domain and legacy waypoints is
 * split into a ContentItemEntity for the name, timestamps and server flags, and a WaypointEntity
 * for the markup fields, and the join row is read back into either model. The legacy model keeps
 * its point inside GeoJSON, so going to legacy rebuilds that GeoJSON and coming from legacy
 * extracts the first point. Wind conditions are Ints in the entity and Doubles in legacy, so a
 * legacy speed of 12.6 is stored as 13 and read back as 13.0.
 */
package com.galrotra.usercreatedcontent.data.localdata.converters

import com.galrotra.common.time.toKotlinInstant
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.usercreatedcontent.data.localdata.db.contentitem.ContentItemEntity
import com.galrotra.usercreatedcontent.data.localdata.db.waypoint.ContentItemWithWaypoint
import com.galrotra.usercreatedcontent.data.localdata.db.waypoint.WaypointEntity
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.data.markups.MarkupPermissions
import com.usercreatedcontent.domain.data.markups.Waypoint
import com.usercreatedcontent.domain.data.wind.WindConditionData
import com.usercreatedcontent.domain.data.wind.WindRadius
import com.usercreatedcontent.domain.data.wind.WindSettings
import java.util.Date
import kotlin.math.roundToInt
import com.galrotra.markups.data.entity.Waypoint as LegacyWaypoint

/** The legacy waypoint, its GeoJSON rebuilt from the stored point, icon, wind and radius. */
fun ContentItemWithWaypoint.toWaypoint(): LegacyWaypoint {
    // A waypoint with no wind gets a default legacy WindSettings, and the same object feeds both
    // the GeoJSON builder and the windSettings field, so the two always agree.
    val windSettings = wind?.toLegacyWindSettings() ?: LegacyWaypoint.WindSettings()
    // A missing radius becomes a default legacy Radius rather than null; otherwise only the
    // distance is carried, as displayDistance.
    val legacyRadius = radius?.let { LegacyWaypoint.Radius(displayDistance = it.distance) } ?: LegacyWaypoint.Radius()
    // Null notes become an empty string, isVisible is stored as isSelected, and each Instant is
    // turned into a Date through epoch milliseconds, so precision finer than a millisecond is
    // dropped.
    return LegacyWaypoint(
        uuid = uuid,
        userUUID = userUUID,
        name = name,
        notes = notes.orEmpty(),
        geoJson = WaypointCreator.generateWaypointGeoJson(geometry, icon, windSettings, legacyRadius),
        topLatitude = topLatitude,
        bottomLatitude = bottomLatitude,
        rightLongitude = rightLongitude,
        leftLongitude = leftLongitude,
        created = Date(createdAt.toEpochMilliseconds()),
        updated = Date(updatedAt.toEpochMilliseconds()),
        isSelected = isVisible,
        hasBeenShared = hasBeenShared,
        isOnServer = isOnServer,
        isDeleted = deleted,
        isAheadOfServer = isAheadOfServer,
        permissions = permissions.toLegacyPermissions(),
        icon = icon,
        waypointColor = waypointColor,
        windSettings = windSettings,
        windConditions = LegacyWaypoint.WindConditions(
            speed = windConditions.speed?.toDouble(),
            direction = windConditions.direction?.toDouble(),
        ),
        radius = legacyRadius,
        lastUpdatedOnServer = lastUpdatedOnServer?.let { Date(it.toEpochMilliseconds()) },
    )
}

/**
 * Field-for-field copy where only names differ: uuid becomes contentItemId, userUUID becomes
 * userId, wind becomes windSettings and windConditions becomes windConditionData; nullable values
 * such as notes and radius stay null.
 */
fun ContentItemWithWaypoint.toUCCWaypoint(): Waypoint = Waypoint(
    contentItemId = uuid,
    name = name,
    updatedAt = updatedAt,
    createdAt = createdAt,
    isAheadOfServer = isAheadOfServer,
    isOnServer = isOnServer,
    deleted = deleted,
    userId = userUUID,
    notes = notes,
    geometry = geometry,
    icon = icon,
    waypointColor = waypointColor,
    radius = radius,
    windSettings = wind,
    windConditionData = windConditions,
    permissions = permissions,
    hasBeenShared = hasBeenShared,
    isVisible = isVisible,
    lastUpdatedOnServer = lastUpdatedOnServer,
    topLatitude = topLatitude,
    bottomLatitude = bottomLatitude,
    rightLongitude = rightLongitude,
    leftLongitude = leftLongitude,
)

/**
 * Builds only the waypoint-table half. The name, timestamps, deleted and server flags are not in
 * it and go through toContentItemEntity; the waypoint row's uuid has to match an existing
 * content_item row because of the table's foreign key.
 */
fun Waypoint.toWaypointEntity(): WaypointEntity = WaypointEntity(
    uuid = contentItemId,
    userUUID = userId,
    hasBeenShared = hasBeenShared,
    notes = notes,
    isVisible = isVisible,
    geometry = geometry,
    topLatitude = topLatitude,
    bottomLatitude = bottomLatitude,
    rightLongitude = rightLongitude,
    leftLongitude = leftLongitude,
    waypointColor = waypointColor,
    permissions = permissions,
    lastUpdatedOnServer = lastUpdatedOnServer,
    radius = radius,
    wind = windSettings,
    icon = icon,
    windConditions = windConditionData,
)

/**
 * The content_item half of a domain waypoint, with its type fixed to WAYPOINT so the shared table
 * can tell waypoint rows apart.
 */
fun Waypoint.toContentItemEntity(): ContentItemEntity = ContentItemEntity(
    contentItemId = contentItemId,
    name = name,
    updatedAt = updatedAt,
    createdAt = createdAt,
    contentItemType = ContentItemType.WAYPOINT,
    isAheadOfServer = isAheadOfServer,
    isOnServer = isOnServer,
    deleted = deleted,
    userId = userId,
)

/**
 * The point comes from the GeoJSON geometry (falling back to the top-left edges); a wind setting
 * without a type is stored as no wind. isSelected becomes isVisible.
 */
fun LegacyWaypoint.toWaypointEntity(): WaypointEntity = WaypointEntity(
    uuid = uuid,
    userUUID = userUUID,
    hasBeenShared = hasBeenShared,
    notes = notes,
    isVisible = isSelected,
    geometry = LegacyWaypoint.generateCoordsFromGeoJson(geoJson).firstOrNull() ?: ONXPoint(topLatitude, leftLongitude),
    topLatitude = topLatitude,
    bottomLatitude = bottomLatitude,
    rightLongitude = rightLongitude,
    leftLongitude = leftLongitude,
    waypointColor = waypointColor,
    permissions = permissions?.toNewPermissions() ?: MarkupPermissions(),
    lastUpdatedOnServer = lastUpdatedOnServer?.toKotlinInstant(),
    radius = radius.displayDistance?.let { WindRadius(it) },
    wind = windSettings.takeIf { it.isEnabled }?.let { settings ->
        WindSettings(
            type = settings.type?.let { WindSettings.WindType.valueOf(it.name) },
            optimal = settings.optimal.map { WindSettings.WindRange(it.start, it.end) },
            isVisible = settings.isVisible,
        )
    },
    icon = icon,
    windConditions = WindConditionData(
        speed = windConditions.speed?.roundToInt(),
        direction = windConditions.direction?.roundToInt(),
    ),
)

/**
 * The content_item half of a legacy waypoint: Date timestamps become Instants and isDeleted is
 * stored as deleted.
 */
fun LegacyWaypoint.toContentItemEntity(): ContentItemEntity = ContentItemEntity(
    contentItemId = uuid,
    name = name,
    updatedAt = updated.toKotlinInstant(),
    createdAt = created.toKotlinInstant(),
    contentItemType = ContentItemType.WAYPOINT,
    isAheadOfServer = isAheadOfServer,
    isOnServer = isOnServer,
    deleted = isDeleted,
    userId = userUUID,
)

/**
 * The wind type is mapped by enum constant name through valueOf, which throws
 * IllegalArgumentException if the legacy enum has no constant of the same name; a null type stays
 * null and each optimal range is copied start to end.
 */
internal fun WindSettings.toLegacyWindSettings() = LegacyWaypoint.WindSettings(
    type = type?.let { LegacyWaypoint.WindType.valueOf(it.name) },
    optimal = optimal.map { LegacyWaypoint.Range(it.start, it.end) },
    isVisible = isVisible,
)
