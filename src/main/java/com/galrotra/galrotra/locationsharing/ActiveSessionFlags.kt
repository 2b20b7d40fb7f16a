/*
 * Unpacks the (badConnectivityReached, online) pair and passes both flags, with the active
 * session's metadata, to handleActiveState.
 */
package com.galrotra.galrotra.locationsharing

import com.galrotra.locationsharing.api.SessionState

/** Handles [SessionState.Active] with the badConnectivity + online flags. */
internal suspend fun LocationSharingForegroundService.handleActiveSessionFlags(
    sessionState: SessionState,
    flags: Pair<Boolean, Boolean>,
) {
    val (badConnectivityReached, online) = flags
    // The cast throws unless the state is Active; observeSessionState calls this only in its
    // Active branch.
    val activeMetadata = (sessionState as SessionState.Active).metadata
    handleActiveState(
        metadata = activeMetadata,
        badConnectivityReached = badConnectivityReached,
        online = online,
    )
}
