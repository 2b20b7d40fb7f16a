package com.galrotra.galrotra.routing

/**
 * Starts navigating the current route from the action toolbar.
 */
internal suspend fun ViewRouteDetailsViewModelV2.startNavigatingAfterAction() {
    // Delegates directly. No checks on the route are made here before navigating.
    startNavigating()
}
