package com.galrotra.feature.locationsharing

/**
 * What the location sharing foreground service should do: start sharing for a session, or stop.
 */
sealed interface LocationSharingServiceAction {
    data class Start(val sessionId: String) : LocationSharingServiceAction

    data object Stop : LocationSharingServiceAction
}
