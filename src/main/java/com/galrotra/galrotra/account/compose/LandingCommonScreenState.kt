/*
 * Immutable UI state for the landing screen, which implements LandingScreenState; by default
 * nothing is loading, no error shows, there is no internet connection and there are no CTA texts
 * or options.
 */
package com.galrotra.galrotra.account.compose

import com.galrotra.galrotra.account.LandingScreenData.ButtonConfig

/**
 * Beyond the interface, adds the unknown sign-in error text, the create-account and sign-in CTA
 * texts, and a flag to hide the background image.
 */
data class LandingCommonScreenState(
    override val isLoading: Boolean = false,
    override val showCompatibilityError: Boolean = false,
    override val hasInternetConnection: Boolean = false,
    val unknownSignInErrorText: String? = null,
    override val primaryLandingCtaText: String? = null,
    override val secondaryLandingCtaText: String? = null,
    val createAccountCtaText: String? = null,
    val signIntoAccountCtaText: String? = null,
    override val secondarySignInOptions: List<SecondarySignInOptions> = emptyList(),
    val hideBackgroundImage: Boolean = false,
    override val buttonConfig: List<ButtonConfig> = emptyList()
) : LandingScreenState
