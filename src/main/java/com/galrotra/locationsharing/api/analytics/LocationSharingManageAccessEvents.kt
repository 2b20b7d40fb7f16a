/*
 * Builds the analytics events of the location-sharing manage-access flow and hands each one to the
 * caller's send function. Every function wraps the private event class, which puts session_id and
 * origin into props first and then any extra pairs, such as viewer_is_owner or member_count.
 */
package com.galrotra.locationsharing.api.analytics

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.locationsharing.api.LocationSharingMember

/** A location-sharing session event of the manage-access screen, named [name], for [sessionId] from [origin]. */
private class LocationSharingManageAccessEvent(name: String, sessionId: String?, origin: String?, vararg extra: Pair<String, Any?>) :
    AnalyticsEvent(name, *props("session_id" to sessionId, "origin" to origin, *extra))

fun sendLocationSharingEndInitiatedEvent(sessionId: String?, origin: String?, send: (AnalyticsEvent) -> Unit) =
    send(LocationSharingManageAccessEvent("location_sharing_end_initiated", sessionId, origin))

fun sendLocationSharingEndCanceledEvent(sessionId: String?, origin: String?, send: (AnalyticsEvent) -> Unit) =
    send(LocationSharingManageAccessEvent("location_sharing_end_canceled", sessionId, origin))

/**
 * Takes viewerIsOwner before origin, while sendLocationSharingRemoveCanceledEvent takes it after,
 * so positional callers must mind the order.
 */
fun sendLocationShareRemoveInitiatedEvent(sessionId: String?, viewerIsOwner: Boolean, origin: String?, send: (AnalyticsEvent) -> Unit) =
    send(LocationSharingManageAccessEvent("location_sharing_remove_initiated", sessionId, origin, "viewer_is_owner" to viewerIsOwner))

fun sendLocationSharingRemoveCanceledEvent(sessionId: String?, origin: String?, viewerIsOwner: Boolean, send: (AnalyticsEvent) -> Unit) =
    send(LocationSharingManageAccessEvent("location_sharing_remove_canceled", sessionId, origin, "viewer_is_owner" to viewerIsOwner))

fun sendShareAccessRevokeInitiatedEvent(sessionId: String?, origin: String?, send: (AnalyticsEvent) -> Unit) =
    send(LocationSharingManageAccessEvent("share_access_revoke_initiated", sessionId, origin))

fun sendShareAccessRevokeCanceledEvent(sessionId: String?, origin: String?, send: (AnalyticsEvent) -> Unit) =
    send(LocationSharingManageAccessEvent("share_access_revoke_canceled", sessionId, origin))

/**
 * Origin is always null here, and only the list's size is reported: revoking three members gives
 * member_count 3.
 */
fun sendShareAccessRevokedEvent(sessionId: String?, members: List<LocationSharingMember>, send: (AnalyticsEvent) -> Unit) =
    send(LocationSharingManageAccessEvent("share_access_revoked", sessionId, null, "member_count" to members.size))
