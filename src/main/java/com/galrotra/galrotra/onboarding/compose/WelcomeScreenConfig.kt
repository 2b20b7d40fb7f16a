/*
 * Groups what the welcome screen shows: a title, an optional subtitle, the destinations offered
 * and the primary button's text.
 */
package com.galrotra.galrotra.onboarding.compose

import com.galrotra.galrotra.onboarding.data.LandingDestinations

internal data class WelcomeScreenConfig(
    val screenTitle: Int,
    val screenSubtitle: Int?,
    val destinations: List<LandingDestinations>,
    val primaryButtonText: Int
)
