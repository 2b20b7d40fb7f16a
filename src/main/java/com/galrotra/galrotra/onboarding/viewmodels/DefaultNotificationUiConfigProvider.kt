/*
 * Exposes the view model's default notification permission UI config as a no-argument function,
 * reading the property again on each call.
 */
package com.galrotra.galrotra.onboarding.viewmodels

import com.galrotra.galrotra.onboarding.data.OnboardingNotificationPermissionUIConfig

internal class DefaultNotificationUiConfigProvider(
    private val viewModel: OnboardingViewModel
) : () -> OnboardingNotificationPermissionUIConfig {
    override fun invoke(): OnboardingNotificationPermissionUIConfig {
        return viewModel.defaultNotificationUiConfig
    }
}
