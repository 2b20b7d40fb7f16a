/*
 * Bundles the drawable and string resource ids that describe one onboarding screen.
 */
package com.galrotra.feature.locationsharing

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal data class OnboardingPage(
    @DrawableRes val imageRes: Int,
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    @StringRes val buttonText: Int,
)
