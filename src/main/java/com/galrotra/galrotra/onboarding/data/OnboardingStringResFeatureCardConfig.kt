/*
 * Feature card variant holding string resource IDs instead of text: a nullable title ID, a
 * required body ID and a drawable icon.
 */
package com.galrotra.galrotra.onboarding.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class OnboardingStringResFeatureCardConfig(
    @StringRes val title: Int?,
    @StringRes val body: Int,
    @DrawableRes override val icon: Int
) : OnboardingFeatureCardConfig
