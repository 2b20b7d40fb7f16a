/*
 * Maps areas between three shapes: the legacy Area, the domain markups Area, and the Room rows.
 * Each area is stored as two rows, an AreaEntity holding geometry and style and a
 * ContentItemEntity holding the shared name, timestamp and sync flags, and writers produce both
 * rows. Reading works from the joined ContentItemWithArea. The legacy path converts between
 * java.util.Date and Kotlin Instant and rebuilds GeoJSON. The domain path copies fields directly.
 */
package com.galrotra.usercreatedcontent.data.localdata.converters

import com.galrotra.common.time.toKotlinInstant
import com.galrotra.geometry.ONXPolygon
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.creators.AreaCreator
import com.galrotra.markups.data.entity.creators.MultiPointMarkupCreator
import com.galrotra.usercreatedcontent.data.localdata.db.area.AreaEntity
import com.galrotra.usercreatedcontent.data.localdata.db.area.ContentItemWithArea
import com.galrotra.usercreatedcontent.data.localdata.db.contentitem.ContentItemEntity
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.data.markups.defaultPermissions
import java.util.Date

/**
 * Colours, line style, weight and polygon points are all parsed from geoJson, not taken from the
 * separate style fields the Area constructor also accepts. The GeoJSON string is therefore the
 * source of truth for the stored style. Null legacy permissions become a default-constructed
 * MarkupPermissions.
 */
fun Area.toAreaEntity(): AreaEntity {
    return AreaEntity(
        bottomLatitude = bottomLatitude,
        fillColor = Area.extractFillColor(geoJson),
        geometry = ONXPolygon(points = Area.generateCoordsFromGeoJson(geoJson)),
        hasBeenShared = hasBeenShared,
        isVisible = isSelected,
        lastUpdatedOnServer = lastUpdatedOnServer?.toKotlinInstant(),
        leftLongitude = leftLongitude,
        lineColor = Area.extractColor(geoJson),
        notes = notes,
        permissions = permissions?.toNewPermissions()
            ?: com.usercreatedcontent.domain.data.markups.MarkupPermissions(),
        rightLongitude = rightLongitude,
        style = Area.extractStyle(geoJson),
        topLatitude = topLatitude,
        userUUID = userUUID,
        uuid = uuid,
        weight = Area.extractWeight(geoJson)
    )
}

/**
 * Builds the shared content-item row for a legacy area, tagged AREA and keyed by the same uuid as
 * its AreaEntity so the two rows join. The Date fields are converted to Instants.
 */
fun Area.toContentItemEntity(): ContentItemEntity {
    return ContentItemEntity(
        contentItemId = uuid,
        name = name,
        updatedAt = updated.toKotlinInstant(),
        createdAt = created.toKotlinInstant(),
        contentItemType = ContentItemType.AREA,
        isAheadOfServer = isAheadOfServer,
        isOnServer = isOnServer,
        deleted = isDeleted,
        userId = userUUID
    )
}

/**
 * Direct field copy from the domain model: contentItemId becomes uuid, userId becomes userUUID,
 * and color becomes lineColor. Null permissions fall back to defaultPermissions rather than to a
 * new MarkupPermissions, unlike the legacy mapper.
 */
fun com.usercreatedcontent.domain.data.markups.Area.toAreaEntity(): AreaEntity {
    return AreaEntity(
        bottomLatitude = bottomLatitude,
        fillColor = fillColor,
        geometry = geometry,
        hasBeenShared = hasBeenShared,
        isVisible = isVisible,
        lastUpdatedOnServer = lastUpdatedOnServer,
        leftLongitude = leftLongitude,
        lineColor = color,
        notes = notes,
        permissions = permissions ?: defaultPermissions,
        rightLongitude = rightLongitude,
        style = style,
        topLatitude = topLatitude,
        userUUID = userId,
        uuid = contentItemId,
        weight = weight
    )
}

/**
 * Content-item counterpart for the domain Area. The timestamps are already Instants, so they pass
 * through unchanged.
 */
fun com.usercreatedcontent.domain.data.markups.Area.toContentItemEntity(): ContentItemEntity {
    return ContentItemEntity(
        contentItemId = contentItemId,
        name = name,
        updatedAt = updatedAt,
        createdAt = createdAt,
        contentItemType = ContentItemType.AREA,
        isAheadOfServer = isAheadOfServer,
        isOnServer = isOnServer,
        deleted = deleted,
        userId = userId
    )
}

/**
 * The GeoJSON is regenerated from the stored polygon points, weight, style and colours. It carries
 * only what is passed here. AreaCreator is used through the MultiPointMarkupCreator interface.
 */
fun ContentItemWithArea.toArea(): Area {
    val geoJsonBuilder: MultiPointMarkupCreator = AreaCreator

    val geoJson =
        geoJsonBuilder.generateGeoJson(
            points = geometry.points,
            type = "Polygon",
            isLineOrArea = false,
            weight = weight,
            lineStyle = style,
            fillColor = fillColor,
            lineColor = lineColor
        )

    // Instants become Dates through epoch milliseconds. For example, an Instant of 1,000 ms after
    // the epoch becomes Date(1000). A null lastUpdatedOnServer stays null, and stored permissions
    // are converted back to the legacy form.
    return Area(
        uuid = uuid,
        userUUID = userUUID,
        name = name,
        notes = notes,
        created = Date(createdAt.toEpochMilliseconds()),
        updated = Date(updatedAt.toEpochMilliseconds()),
        geoJson = geoJson,
        topLatitude = topLatitude,
        bottomLatitude = bottomLatitude,
        rightLongitude = rightLongitude,
        leftLongitude = leftLongitude,
        isSelected = isVisible,
        hasBeenShared = hasBeenShared,
        isOnServer = isOnServer,
        isDeleted = deleted,
        isAheadOfServer = isAheadOfServer,
        permissions = permissions.toLegacyPermissions(),
        weight = weight,
        style = style,
        fillColor = fillColor,
        lineColor = lineColor,
        lastUpdatedOnServer = lastUpdatedOnServer?.toEpochMilliseconds()?.let { Date(it) }
    )
}

/**
 * Builds the domain Area straight from the joined row without going through GeoJSON. Stored
 * permissions and Instants pass through unchanged, and lineColor becomes color.
 */
fun ContentItemWithArea.toUCCArea(): com.usercreatedcontent.domain.data.markups.Area {
    return com.usercreatedcontent.domain.data.markups.Area(
        contentItemId = uuid,
        createdAt = createdAt,
        deleted = deleted,
        isAheadOfServer = isAheadOfServer,
        isOnServer = isOnServer,
        name = name,
        updatedAt = updatedAt,
        userId = userUUID,
        bottomLatitude = bottomLatitude,
        color = lineColor,
        fillColor = fillColor,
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
        weight = weight
    )
}
