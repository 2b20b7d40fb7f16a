/*
 * Decides whether a markup passes a ContentFilter. shouldInclude combines the map-extent,
 * shared-with-me, photo and shared-by-user gates with AND, then requires the markup to pass the
 * waypoint check or be a track, line or area. Each gate returns true when its filter option is off
 * or empty, so an unset filter lets everything through. Waypoint type and color options only
 * narrow waypoints, because other markup kinds still pass through the track, line and area checks.
 */
package com.galrotra.galrotra.content.presentation.contentFilter

import com.galrotra.common.color.toColor
import com.galrotra.geometry.ONXPolygon
import com.galrotra.map.ContentFilter
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.markups.data.entity.extensions.isFromShareUngated
import com.galrotra.galrotra.markups.fetchHasPhotoUngated

fun ContentFilter.shouldInclude(
    userId: String,
    markup: Markup,
    extent: ONXPolygon?
): Boolean =
    shouldIncludeBecauseOnMap(markup, extent) && shouldIncludeBecauseOfSharing(userId, markup) &&
        shouldIncludeBecauseOfPhoto(markup) && shouldIncludeBecauseOfSharedByUser(markup) &&
        (
            shouldIncludeWaypoint(markup) || shouldIncludeTrack(markup) || shouldIncludeLine(markup) || shouldIncludeArea(
                markup
            )
            )

internal fun ContentFilter.shouldIncludeBecauseOfPhoto(markup: Markup): Boolean =
    if (hasPhotoOnly) {
        markup.fetchHasPhotoUngated()
    } else {
        true
    }

internal fun ContentFilter.shouldIncludeWaypoint(markup: Markup): Boolean =
    shouldIncludeBecauseOfWaypointType(markup) && shouldIncludeBecauseOfWaypointColor(markup)

internal fun ContentFilter.shouldIncludeBecauseOfWaypointType(markup: Markup): Boolean =
    if (!this.waypointTypesIncluded.isNullOrEmpty()) {
        markup is Waypoint && waypointTypesIncluded?.contains(markup.icon) ?: false
    } else {
        true
    }

internal fun ContentFilter.shouldIncludeBecauseOfWaypointColor(markup: Markup): Boolean =
    // Waypoints without their own color are matched by the filter's default waypoint color.
    if (!this.waypointColorsIncluded.isNullOrEmpty()) {
        // A waypoint's own color is used first and the filter's default second. For example, a
        // waypoint with no color and a null default gives null, which the elvis operator turns
        // into false, so that waypoint is excluded.
        markup is Waypoint &&
            (markup.waypointColor?.toColor() ?: this.waypointDefaultColor)?.let { color ->
                this.waypointColorsIncluded?.contains(color)
            } ?: false
    } else {
        true
    }

internal fun ContentFilter.shouldIncludeBecauseOfSharedByUser(markup: Markup): Boolean =
    if (sharedByUser != null && sharedByUser != "") sharedByUser == markup.userUUID else true

internal fun ContentFilter.shouldIncludeTrack(markup: Markup): Boolean =
    markup is Track

internal fun ContentFilter.shouldIncludeLine(markup: Markup): Boolean =
    markup is Line

internal fun ContentFilter.shouldIncludeArea(markup: Markup): Boolean =
    markup is Area

internal fun ContentFilter.shouldIncludeBecauseOnMap(
    markup: Markup,
    extent: ONXPolygon?
): Boolean {
    if (onMapOnly) {
        val boundingBox = markup.boundingBox
        // When onMapOnly is set but no extent is known, the markup is kept rather than dropped.
        extent?.let {
            // Compares axis-aligned bounding boxes, so a markup whose box overlaps the extent's
            // box passes even if its shape lies outside the polygon itself.
            return boundingBox.toBoundingBox().intersects(extent.toBoundingBox())
        } ?: return true
    }
    return true
}

internal fun ContentFilter.shouldIncludeBecauseOfSharing(
    userId: String,
    markup: Markup
): Boolean {
    return if (sharedWithMeOnly) {
        markup.isFromShareUngated(userId)
    } else {
        true
    }
}
