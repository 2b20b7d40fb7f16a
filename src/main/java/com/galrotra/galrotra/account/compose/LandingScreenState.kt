package com.galrotra.galrotra.account.compose

import com.galrotra.galrotra.account.LandingScreenData.ButtonConfig

/**
 * What every landing screen shows: its buttons, the sign-in options, and the loading and error
 * states.
 */
interface LandingScreenState {
    val isLoading: Boolean
    val showCompatibilityError: Boolean
    val hasInternetConnection: Boolean
    val primaryLandingCtaText: String?
    val secondaryLandingCtaText: String?
    val secondarySignInOptions: List<SecondarySignInOptions>
    val buttonConfig: List<ButtonConfig>
}
