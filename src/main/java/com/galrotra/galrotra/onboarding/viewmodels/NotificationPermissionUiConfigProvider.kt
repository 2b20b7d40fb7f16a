/*
 * Supplies a fixed notification-permission screen config built from string and drawable resources,
 * and builds a new instance on each call.
 */
package com.galrotra.galrotra.onboarding.viewmodels

import com.galrotra.galrotra.R
import com.galrotra.galrotra.onboarding.data.OnboardingNotificationPermissionUIConfig
import com.galrotra.galrotra.onboarding.data.OnboardingStringResFeatureCardConfig

/**
 * Being an object, a single shared instance serves every caller, and it holds no state.
 */
internal object NotificationPermissionUiConfigProvider : () -> OnboardingNotificationPermissionUIConfig {
    override fun invoke(): OnboardingNotificationPermissionUIConfig {
        // The arguments are positional, so their order must match the constructor's parameter
        // order, as it must for the feature card config below.
        return OnboardingNotificationPermissionUIConfig(
            R.string.ob_notifications,
            R.string.turn_on_notifications,
            OnboardingStringResFeatureCardConfig(
                R.string.species_survey_title,
                R.string.species_survey_details,
                R.drawable.ic_logo_no_text,
            ),
            OnboardingNotificationPermissionUIConfig.ColorState.USE_CONSTANT_COLORS_NO_BACKGROUND_COLOR,
        )
    }
}
