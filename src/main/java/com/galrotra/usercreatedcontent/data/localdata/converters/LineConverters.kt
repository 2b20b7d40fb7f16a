/*
 * Converts line markups between three forms: the domain Line, the two stored rows
 * (ContentItemEntity and LineEntity, which share one id), and the legacy markups Line that keeps
 * its shape and styling in GeoJSON. A domain Line is saved as both rows. A joined
 * ContentItemWithLine can be read back as either model. Going from a legacy line to rows parses
 * color, style, weight and coordinates back out of its GeoJSON.
 */
package com.galrotra.usercreatedcontent.data.localdata.converters

import com.google.gson.JsonPrimitive
import com.galrotra.common.time.toKotlinInstant
import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.geometry.ONXLineString
import com.galrotra.markups.data.entity.MultiPointMarkup
import com.galrotra.markups.data.entity.creators.LineCreator
import com.galrotra.usercreatedcontent.data.localdata.db.contentitem.ContentItemEntity
import com.galrotra.usercreatedcontent.data.localdata.db.line.ContentItemWithLine
import com.galrotra.usercreatedcontent.data.localdata.db.line.LineEntity
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.data.markups.Line
import com.usercreatedcontent.domain.data.markups.MarkupPermissions
import java.util.Date

/**
 * Generic half only, with the type fixed to DISTANCE. Line-specific fields go through
 * toLineEntity.
 */
fun Line.toContentItemEntity(): ContentItemEntity {
    return ContentItemEntity(
        contentItemId = contentItemId,
        createdAt = createdAt,
        contentItemType = ContentItemType.DISTANCE,
        isAheadOfServer = isAheadOfServer,
        isOnServer = isOnServer,
        name = name,
        userId = userId,
        updatedAt = updatedAt,
        deleted = deleted
    )
}

/**
 * uuid = contentItemId links this row to the ContentItemEntity. color is stored as lineColor and
 * userId as userUUID.
 */
fun Line.toLineEntity(): LineEntity {
    return LineEntity(
        uuid = contentItemId,
        lastUpdatedOnServer = lastUpdatedOnServer,
        permissions = permissions,
        lineColor = color,
        bottomLatitude = bottomLatitude,
        geometry = geometry,
        topLatitude = topLatitude,
        leftLongitude = leftLongitude,
        rightLongitude = rightLongitude,
        hasBeenShared = hasBeenShared,
        notes = notes,
        isVisible = isVisible,
        style = style,
        weight = weight,
        userUUID = userId
    )
}

/**
Converters to Legacy Models
 */

fun ContentItemWithLine.toLine(): com.galrotra.markups.data.entity.Line {
    // The first arguments are positional, so their order must match the legacy constructor. Note
    // that the bounds go top, bottom, right, left. The GeoJSON is built from the geometry points,
    // the color as an array, and the style and weight strings. Instants become Dates through epoch
    // milliseconds, and the fill color is always the MultiPointMarkup default. Permissions are
    // translated with toLegacyPermissions.
    return com.galrotra.markups.data.entity.Line(
        uuid,
        userUUID,
        name,
        notes,
        LineCreator.generateLineGeoJson(
            geometry.points,
            GeoJsonizer.toGeoJsonColorArray(lineColor),
            JsonPrimitive(style.geoJsonString),
            JsonPrimitive(weight.geoJsonString)
        ),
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
        // the parameter after isAheadOfServer keeps its default
        permissions = permissions.toLegacyPermissions(),
        weight = weight,
        style = style,
        fillColor = MultiPointMarkup.DEFAULT_FILL_COLOR,
        lineColor = lineColor,
        lastUpdatedOnServer = lastUpdatedOnServer?.let { Date(it.toEpochMilliseconds()) }
    )
}

/**
Converters to New Models
 */

fun ContentItemWithLine.toUCCLine() =
    Line(
        bottomLatitude = bottomLatitude,
        color = lineColor,
        createdAt = created,
        deleted = isDeleted,
        geometry = geometry,
        hasBeenShared = hasBeenShared,
        isAheadOfServer = isAheadOfServer,
        isOnServer = isOnServer,
        isVisible = isVisible,
        lastUpdatedOnServer = lastUpdatedOnServer,
        leftLongitude = leftLongitude,
        name = name,
        notes = notes,
        permissions = permissions,
        rightLongitude = rightLongitude,
        style = style,
        topLatitude = topLatitude,
        updatedAt =  updated,
        userId = userUUID,
        contentItemId = uuid,
        weight = weight
    )

/**
 * Legacy Date timestamps become kotlinx Instants through toKotlinInstant. The type is fixed to
 * DISTANCE, which matches the domain Line path.
 */
fun com.galrotra.markups.data.entity.Line.toContentItemEntity(): ContentItemEntity {
    return ContentItemEntity(
        contentItemId = uuid,
        createdAt = created.toKotlinInstant(),
        contentItemType = ContentItemType.DISTANCE,
        isAheadOfServer = isAheadOfServer,
        isOnServer = isOnServer,
        name = name,
        userId = userUUID,
        updatedAt = updated.toKotlinInstant(),
        deleted = isDeleted
    )
}

/**
 * Styling and geometry are parsed from geoJson rather than copied from fields, so the stored line
 * reflects whatever the GeoJSON holds. Null legacy permissions become an empty
 * MarkupPermissions(). A null lastUpdatedOnServer stays null.
 */
fun com.galrotra.markups.data.entity.Line.toLineEntity(): LineEntity {
    return LineEntity(
        uuid = uuid,
        lastUpdatedOnServer = lastUpdatedOnServer?.toKotlinInstant(),
        permissions = permissions?.toNewPermissions() ?: MarkupPermissions(),
        lineColor = com.galrotra.markups.data.entity.Line.extractColor(geoJson),
        bottomLatitude = bottomLatitude,
        geometry = ONXLineString(com.galrotra.markups.data.entity.Line.generateCoordsFromGeoJson(geoJson)),
        topLatitude = topLatitude,
        leftLongitude = leftLongitude,
        rightLongitude = rightLongitude,
        hasBeenShared = hasBeenShared,
        notes = notes,
        isVisible = isSelected,
        style = com.galrotra.markups.data.entity.Line.extractStyle(geoJson),
        weight = com.galrotra.markups.data.entity.Line.extractWeight(geoJson),
        userUUID = userUUID
    )
}
