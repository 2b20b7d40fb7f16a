/*
 * Converts between the server's APIMarkup and the local Track markup, in both directions. Incoming
 * GeoJSON is parsed into track points, a bounding box and style values, and the track is marked as
 * on the server and in sync. Outgoing tracks are rebuilt into GeoJSON under the TRACK feature
 * type, with photos mapped through toAPIPhoto.
 */
package com.galrotra.network.markups.converters

import com.galrotra.common.migration.MarkupType
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.network.markups.models.APIAttachments
import com.galrotra.network.markups.models.APIMarkup
import com.usercreatedcontent.domain.data.markups.MarkupPermissions
import com.usercreatedcontent.domain.data.markups.Track
import com.usercreatedcontent.domain.data.markups.defaultPermissions
import com.usercreatedcontent.domain.data.photos.ContentPhoto

fun APIMarkup.toTrack(syncingUserId: String): Track {
    val trackPoints = generateTrackPointsFromGeoJson(geoJson)
    // Only each track point's position feeds the bounding box. An empty track skips fromPoints and
    // gets a box of all zeros.
    val bbox = if (trackPoints.isNotEmpty()) {
        ONXBoundingBox.fromPoints(trackPoints.map { it.point })
    } else {
        ONXBoundingBox(0.0, 0.0, 0.0, 0.0)
    }
    // The server uuid wins over contentItemId, and the id is an empty string if both are null. If
    // the markup has no owner uuid, the track is assigned to the syncing user.
    return Track(
        contentItemId = uuid ?: contentItemId.orEmpty(),
        name = name,
        notes = notes.orEmpty(),
        trackColor = extractColor(geoJson, Track.DEFAULT_COLOR),
        style = extractStyle(geoJson, Track.DEFAULT_STYLE),
        weight = extractWeight(geoJson, Track.DEFAULT_WEIGHT),
        geometry = trackPoints,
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

fun Track.toAPIMarkup(photos: List<ContentPhoto>?): APIMarkup {
    // With no photos, no attachments object is sent, not an empty list.
    val attachments = if (photos.isNullOrEmpty()) {
        null
    } else {
        APIAttachments(
            photos = photos.map {
                it.toAPIPhoto()
            },
        )
    }

    // uuid is sent as null, so contentItemId alone identifies the track; trackColor goes both at
    // the top level and inside the GeoJSON.
    return APIMarkup(
        contentItemId = contentItemId,
        uuid = null,
        name = name,
        notes = notes,
        color = trackColor,
        created = createdAt,
        updated = updatedAt,
        lastSynced = lastUpdatedOnServer,
        geoJson = generateTrackGeoJson(
            trackPoints = geometry,
            color = trackColor,
            style = style,
            weight = weight,
        ),
        featureType = MarkupType.TRACK,
        hasActiveShares = hasBeenShared,
        attachments = attachments,
        permissions = permissions.permissions,
    )
}
