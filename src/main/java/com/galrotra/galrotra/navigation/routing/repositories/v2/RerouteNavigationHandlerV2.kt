package com.galrotra.galrotra.navigation.routing.repositories.v2

import com.galrotra.offroute.domain.model.OffrouteRoute
import com.galrotra.galrotra.navigation.routing.data.v2.RoutingSessionV2

/**
 * Handle the logic for rerouting navigation with a new [OffrouteRoute]
 */
internal interface RerouteNavigationHandlerV2 {

    /**
     * Provide the current routing session
     */
    fun currentRoutingSession(): RoutingSessionV2

    /**
     * Handle a failure to reroute
     */
    fun rerouteFailed()

    /**
     * Reroute the navigation with the new [OffrouteRoute], which will update the data being emitted
     * to the UI.
     */
    fun rerouteNavigation(route: OffrouteRoute)

    /**
     * Set the current step index
     */
    fun setStepIndex(currentStep: Int)
}
