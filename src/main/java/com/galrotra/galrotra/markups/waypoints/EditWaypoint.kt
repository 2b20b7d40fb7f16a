/*
 * Parcelable edit-mode payload holding the waypoint's uuid, whether to open the photo dialog, and
 * the analytics origin.
 */
package com.galrotra.galrotra.markups.waypoints

import com.galrotra.analyticsevents.external.AnalyticsEvent

import kotlinx.parcelize.Parcelize

@Parcelize
data class EditWaypoint(val uuid: String, val showPhotoDialog: Boolean, val origin: AnalyticsEvent.MarkupCrudOrigin): CreateEditMode()
