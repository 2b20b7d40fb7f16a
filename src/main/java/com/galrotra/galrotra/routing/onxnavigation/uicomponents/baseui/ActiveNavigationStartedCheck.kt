package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import com.galrotra.galrotra.navigation.routing.data.v2.RoutingSessionV2

/**
 * Returns true if navigation is active and has started, false otherwise
 */
class ActiveNavigationStartedCheck {
    /**
     * Both flags must hold; an active session that has not started returns false.
     */
    suspend operator fun invoke(session: RoutingSessionV2): Boolean =
        session.navigationActive && session.hasStarted
}
