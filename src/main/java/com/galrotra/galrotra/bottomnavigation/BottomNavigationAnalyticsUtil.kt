/*
 * Builds one of two analytics events for opening the tracking tab and hands it to a
 * caller-supplied sender. sendTrackingTabAnalyticsEvent turns the optional session state into a
 * sharing status and optional session metadata. It then passes them to createTrackingTabEvent,
 * which chooses the event class from hasActiveTrack.
 */
package com.galrotra.galrotra.bottomnavigation

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.locationsharing.api.SessionMetadata
import com.galrotra.locationsharing.api.SessionState

fun sendTrackingTabAnalyticsEvent(
    hasActiveTrack: Boolean,
    sessionState: SessionState?,
    send: (AnalyticsEvent) -> Unit
) {
    // A null sessionState is not SessionState.Active, so it is reported as INACTIVE.
    val isSharingActive = sessionState is SessionState.Active
    val locationSharingStatus = if (isSharingActive) {
        AnalyticsEvent.LocationSharingStatus.ACTIVE
    } else {
        AnalyticsEvent.LocationSharingStatus.INACTIVE
    }
    // Metadata is read only from an active session; otherwise it is null, and the event's id and
    // member counts become null too.
    val activeSession = if (isSharingActive) sessionState.metadata else null

    val event = createTrackingTabEvent(
        hasActiveTrack = hasActiveTrack,
        locationSharingStatus = locationSharingStatus,
        metadata = activeSession
    )
    send(event)
}

fun createTrackingTabEvent(
    hasActiveTrack: Boolean,
    locationSharingStatus: AnalyticsEvent.LocationSharingStatus,
    metadata: SessionMetadata?
): AnalyticsEvent {
    val type = AnalyticsEvent.ShareEntityType.LOCATION_SHARING
    val subtype = AnalyticsEvent.LocationSharingType.GROUP
    val entityId = metadata?.id
    // Example: three members with one owner give memberCount 3 and nonOwnerMemberCount 2.
    val memberCount = metadata?.members?.size
    val nonOwnerMemberCount = metadata?.members?.count { !it.isOwner }

    // An active track produces StatCardOpened instead of TrackingOpened; both carry the same
    // fields, with pendingInviteCount fixed at 0.
    return if (hasActiveTrack) {
        AnalyticsEvent.StatCardOpened(
            locationSharingStatus = locationSharingStatus,
            type = type,
            subtype = subtype,
            id = entityId,
            memberCount = memberCount,
            nonOwnerMemberCount = nonOwnerMemberCount,
            pendingInviteCount = 0
        )
    } else {
        AnalyticsEvent.TrackingOpened(
            locationSharingStatus = locationSharingStatus,
            type = type,
            subtype = subtype,
            id = entityId,
            memberCount = memberCount,
            nonOwnerMemberCount = nonOwnerMemberCount,
            pendingInviteCount = 0
        )
    }
}
