/*
 * Feature card built from literal text: an optional title, a required body and a drawable icon.
 */
package com.galrotra.galrotra.onboarding.data

import androidx.annotation.DrawableRes

data class OnboardingStringFeatureCardConfig(
    val title: String?,
    val body: String,
    @DrawableRes override val icon: Int,
) : OnboardingFeatureCardConfig
