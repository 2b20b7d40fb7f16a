/*
 * Exposes the notification permission onboarding screen as an object that can be stored and
 * invoked wherever a composable lambda is expected.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.onboarding.data.OnboardingNotificationPermissionUIConfig

/**
 * Thin page wrapper: the screen is driven entirely by notificationScreenConfig.
 */
class NotificationPermissionPage(private val notificationScreenConfig: OnboardingNotificationPermissionUIConfig) :
    @Composable
    () -> Unit {
    /**
     * Keeps no state, so each call renders from the same config.
     */
    @Composable
    override fun invoke() {
        OnboardingNotificationPermissionUI(
            notificationScreenConfig = notificationScreenConfig
        )
    }
}
