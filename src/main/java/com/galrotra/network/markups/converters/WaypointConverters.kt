/*
 * Converts between the server's APIMarkup and the local Waypoint markup, in both directions. An
 * incoming markup's GeoJSON gives one point plus an icon, radius and wind settings, and the
 * waypoint is marked as on the server and in sync. Outgoing waypoints are rebuilt into GeoJSON
 * under the WAYPOINT feature type, with photos mapped through toAPIPhoto.
 */
package com.galrotra.network.markups.converters

import com.galrotra.common.migration.MarkupType
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.network.markups.models.APIAttachments
import com.galrotra.network.markups.models.APIMarkup
import com.usercreatedcontent.domain.data.markups.MarkupPermissions
import com.usercreatedcontent.domain.data.markups.Waypoint
import com.usercreatedcontent.domain.data.markups.defaultPermissions
import com.usercreatedcontent.domain.data.photos.ContentPhoto

fun APIMarkup.toWaypoint(syncingUserId: String): Waypoint {
    val coords = getONXPointFromWaypointGeoJson(geoJson)
    // The bounding box is built from a one-element list holding the single point, with no
    // empty-list case to guard against.
    val bbox = ONXBoundingBox.fromPoints(listOf(coords))
    val radius = getRadiusFromGeoJson(geoJson)
    val windSettings = getWindSettingsFromGeoJson(geoJson)
    // Unlike lines and tracks, the color comes from the markup's top-level color field, not from
    // the GeoJSON. The server uuid wins over contentItemId, and the owner falls back to the
    // syncing user.
    return Waypoint(
        contentItemId = uuid ?: contentItemId.orEmpty(),
        name = name,
        geometry = coords,
        notes = notes.orEmpty(),
        icon = getIconFromGeoJson(geoJson),
        radius = radius,
        windSettings = windSettings,
        waypointColor = color,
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

fun Waypoint.toAPIMarkup(photos: List<ContentPhoto>?): APIMarkup {
    // A null or empty photo list sends no attachments object at all.
    val attachments = if (photos.isNullOrEmpty()) {
        null
    } else {
        APIAttachments(
            photos = photos.map {
                it.toAPIPhoto()
            },
        )
    }

    // The color is sent only at the top level, because generateWaypointGeoJson takes no color.
    // uuid is sent as null, so contentItemId alone identifies the waypoint.
    return APIMarkup(
        contentItemId = contentItemId,
        uuid = null,
        name = name,
        notes = notes,
        color = waypointColor,
        created = createdAt,
        updated = updatedAt,
        lastSynced = lastUpdatedOnServer,
        geoJson = generateWaypointGeoJson(
            point = geometry,
            icon = icon,
            wind = windSettings,
            radius = radius,
        ),
        featureType = MarkupType.WAYPOINT,
        hasActiveShares = hasBeenShared,
        attachments = attachments,
        permissions = permissions.permissions,
    )
}
