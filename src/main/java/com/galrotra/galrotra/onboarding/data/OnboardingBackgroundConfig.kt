/*
 * Holds optional onboarding background sources, a URL and an image value, both null by default.
 */
package com.galrotra.galrotra.onboarding.data

data class OnboardingBackgroundConfig(
    val backgroundUrl: String? = null,
    val backgroundImageRes: Int? = null
)
