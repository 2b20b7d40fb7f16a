package com.galrotra.galrotra.onboarding.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.galrotra.galrotra.onboarding.data.OnboardingNotificationPermissionUIConfig

/**
 * Thin page wrapper: the screen is driven entirely by notificationScreenConfig. The composer and
 * int arguments are ignored.
 */
class NotificationPermissionPage(private val notificationScreenConfig: OnboardingNotificationPermissionUIConfig) :
    @Composable
    Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, i: Int) {
        OnboardingNotificationPermissionUI(
            notificationScreenConfig = notificationScreenConfig
        )
    }
}
