package com.galrotra.galrotra.onboarding.data

import androidx.annotation.StringRes
import com.galrotra.galrotra.R

/** The notification page's title and text, a feature card under them and how it is coloured. */
data class OnboardingNotificationPermissionUIConfig(
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    val featureCard: OnboardingStringResFeatureCardConfig? = null,
    val colorState: ColorState = ColorState.USE_THEME_COLORS,
) {
    enum class ColorState { USE_THEME_COLORS, USE_CONSTANT_COLORS_NO_BACKGROUND_COLOR }

    companion object {
        /** Fish's page: alerts about the waters the user follows. */
        val FISH = OnboardingNotificationPermissionUIConfig(R.string.ob_notifications, R.string.get_notified)
    }
}
