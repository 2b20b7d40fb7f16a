/*
 * Converts between the server APIMarkup and the domain Area. Inbound, it parses the GeoJSON into
 * polygon coordinates, a bounding box and style values, each with Area defaults. Outbound, it
 * rebuilds the GeoJSON and attaches photos.
 */
package com.galrotra.network.markups.converters

import com.galrotra.common.migration.MarkupType
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXPolygon
import com.galrotra.network.markups.models.APIAttachments
import com.galrotra.network.markups.models.APIMarkup
import com.usercreatedcontent.domain.data.markups.Area
import com.usercreatedcontent.domain.data.markups.MarkupPermissions
import com.usercreatedcontent.domain.data.markups.defaultPermissions
import com.usercreatedcontent.domain.data.photos.ContentPhoto

/**
 * syncingUserId becomes the owner whenever the server sends no owner. The result is marked as on
 * the server and not ahead of it, so it counts as already in sync.
 */
fun APIMarkup.toArea(syncingUserId: String): Area {
    val geometry = generateAreaCoordsFromGeoJson(geoJson)
    // If the GeoJSON yields no coordinates, the bounding box is the all-zero box instead of a
    // computed one.
    val box = geometry.takeIf { it.isNotEmpty() }?.let { coordinates ->
        ONXBoundingBox.fromPoints(coordinates)
    } ?: ONXBoundingBox(0.0, 0.0, 0.0, 0.0)

    return Area(
        contentItemId = uuid ?: contentItemId.orEmpty(),
        createdAt = created,
        isAheadOfServer = false,
        deleted = false,
        isVisible = true,
        name = name,
        updatedAt = updated,
        userId = owner?.uuid ?: syncingUserId,
        bottomLatitude = box.bottom,
        color = extractColor(geoJson, Area.DEFAULT_COLOR),
        fillColor = extractFillColor(geoJson, Area.DEFAULT_FILL_COLOR),
        geometry = ONXPolygon(geometry),
        hasBeenShared = hasActiveShares,
        isOnServer = true,
        lastUpdatedOnServer = lastSynced,
        leftLongitude = box.left,
        notes = notes ?: "",
        // An empty permission list from the server falls back to the defaults
        permissions = permissions?.takeIf { it.isNotEmpty() }?.let { MarkupPermissions(it) } ?: defaultPermissions,
        rightLongitude = box.right,
        style = extractStyle(geoJson, Area.DEFAULT_STYLE),
        topLatitude = box.top,
        weight = extractWeight(geoJson, Area.DEFAULT_WEIGHT)
    )
}

fun Area.toAPIMarkup(photos: List<ContentPhoto>?): APIMarkup {
    // Both a null photo list and an empty one give null attachments, so no empty attachments
    // object is sent.
    val attachments = if (photos.isNullOrEmpty()) {
        null
    } else {
        APIAttachments(
            photos = photos.map { it.toAPIPhoto() }
        )
    }
    val geoJsonObject = generateAreaGeoJson(
        geometry,
        color,
        fillColor,
        style,
        weight
    )
    return APIMarkup(
        contentItemId = contentItemId,
        uuid = null,
        owner = null,
        name = name,
        notes = notes,
        color = color,
        created = createdAt,
        updated = updatedAt,
        lastSynced = lastUpdatedOnServer,
        geoJson = geoJsonObject,
        featureType = MarkupType.AREA,
        hasActiveShares = hasBeenShared,
        attachments = attachments,
        permissions = permissions.permissions
    )
}
