/*
 * Parcelable create-mode payload holding the point for a new waypoint plus an optional custom id,
 * uri, collection and analytics origin.
 */
package com.galrotra.galrotra.markups.waypoints

import android.net.Uri

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.geometry.ONXPoint

import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateWaypoint(
    val customUUID: String?,
    val point: ONXPoint,
    val uri: Uri?,
    val collectionId: String?,
    val origin: AnalyticsEvent.MarkupCrudOrigin?
) : CreateEditMode()
