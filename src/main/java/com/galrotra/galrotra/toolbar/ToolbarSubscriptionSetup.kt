/*
 * Configures the toolbar from the viewer's subscription once, then follows subscription changes to
 * refresh the logo and undo the basic-user full map settings after an upgrade.
 */
package com.galrotra.galrotra.toolbar

import kotlinx.coroutines.flow.firstOrNull

internal suspend fun ToolbarViewModel.setupSubscriptionToolbar() {
    val subscription = viewerRepository.subscription
    val isHuntBasicUserFullScreenEnabled = splitSDKProvider.fetchIsHuntBasicUserFullScreenEnabled()

    setupHuntToolbarLogo(subscription?.isUserAccessUnrestricted() ?: false)
    if (huntHRTMapFeatureAccess.hasFeatureAccess.firstOrNull() == true) {
        showHrtButton()
    }

    if (subscription?.isBasic() == true && isHuntBasicUserFullScreenEnabled) {
        turnOnBasicUserFullMapSettings()
    }
    viewerRepository.subscriptionFlow.collect {
        // Compares each emission with the subscription read at the start: basic then, non-basic
        // now, with the flag on, counts as an upgrade.
        val huntUserHasUpgraded = it?.isBasic() == false && subscription?.isBasic() == true && isHuntBasicUserFullScreenEnabled
        if (huntUserHasUpgraded) {
            turnOffBasicUserFullMapSettings()
        }

        setupHuntToolbarLogo(it?.isUserAccessUnrestricted() ?: false)
    }
}
