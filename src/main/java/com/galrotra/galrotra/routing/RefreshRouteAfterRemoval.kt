package com.galrotra.galrotra.routing

/**
 * Re-runs [refreshRouteDisplay] using the current route from [localRoute] after removing the route
 * from a collection.
 */
internal suspend fun ViewRouteDetailsViewModelV2.refreshRouteAfterRemoval() {
    // Passes whatever route localRoute holds at call time. Later changes are not picked up.
    refreshRouteDisplay(localRoute.value)
}
