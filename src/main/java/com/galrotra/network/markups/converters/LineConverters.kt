/*
 * Converts between the server's APIMarkup and the local Line markup, in both directions. An
 * incoming markup has its GeoJSON parsed into coordinates, a bounding box and style values, and
 * the result is marked as stored on the server and in sync. An outgoing line has its geometry and
 * style rebuilt into GeoJSON under the DISTANCE feature type, and its photos are mapped through
 * toAPIPhoto.
 */
package com.galrotra.network.markups.converters

import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXLineString
import com.galrotra.common.migration.MarkupType
import com.galrotra.network.markups.models.APIAttachments
import com.galrotra.network.markups.models.APIMarkup
import com.usercreatedcontent.domain.data.markups.Line
import com.usercreatedcontent.domain.data.markups.MarkupPermissions
import com.usercreatedcontent.domain.data.markups.defaultPermissions
import com.usercreatedcontent.domain.data.photos.ContentPhoto

fun APIMarkup.toLine(syncingUserId: String): Line {
    val markupCoords = generateCoordsFromGeoJson(geoJson)
    // The check keeps fromPoints from being given an empty list; a line with no coordinates gets a
    // bounding box of all zeros.
    val bbox = if (markupCoords.isNotEmpty()) {
        ONXBoundingBox.fromPoints(markupCoords)
    } else {
        ONXBoundingBox(0.0, 0.0, 0.0, 0.0)
    }

    // The server uuid wins over contentItemId, and if both are null the id becomes an empty
    // string. When the markup has no owner uuid, the line is assigned to the syncing user.
    return Line(
        contentItemId = uuid ?: contentItemId.orEmpty(),
        name = name,
        geometry = ONXLineString(markupCoords),
        notes = notes.orEmpty(),
        weight = extractWeight(geoJson, Line.DEFAULT_WEIGHT),
        style = extractStyle(geoJson, Line.DEFAULT_STYLE),
        color = extractColor(geoJson, Line.DEFAULT_COLOR),
        permissions = if (permissions.isNullOrEmpty()) {
            // Null and empty permission lists both fall back to the shared defaults.
            defaultPermissions
        } else {
            MarkupPermissions(permissions)
        },
        isOnServer = true,
        isAheadOfServer = false,
        deleted = false,
        createdAt = created,
        updatedAt = updated,
        lastUpdatedOnServer = lastSynced,
        hasBeenShared = hasActiveShares,
        isVisible = true,
        userId = owner?.uuid ?: syncingUserId,
        bottomLatitude = bbox.bottom,
        leftLongitude = bbox.left,
        rightLongitude = bbox.right,
        topLatitude = bbox.top,
    )
}

fun Line.toAPIMarkup(photos: List<ContentPhoto>?): APIMarkup {
    // A null or empty photo list sends no attachments object at all, not an empty one.
    val attachments = if (photos.isNullOrEmpty()) {
        null
    } else {
        APIAttachments(
            photos = photos.map {
                it.toAPIPhoto()
            },
        )
    }

    // uuid is always sent as null, so the line is identified only by contentItemId; color goes
    // both at the top level and inside the GeoJSON.
    return APIMarkup(
        contentItemId = contentItemId,
        uuid = null,
        name = name,
        notes = notes,
        color = color,
        created = createdAt,
        updated = updatedAt,
        lastSynced = lastUpdatedOnServer,
        geoJson = generateLineGeoJson(
            geom = geometry,
            color = color,
            style = style,
            weight = weight,
        ),
        featureType = MarkupType.DISTANCE,
        hasActiveShares = hasBeenShared,
        attachments = attachments,
        permissions = permissions.permissions,
    )
}
