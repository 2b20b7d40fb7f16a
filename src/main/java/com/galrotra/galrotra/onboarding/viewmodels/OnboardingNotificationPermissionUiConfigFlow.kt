package com.galrotra.galrotra.onboarding.viewmodels

import com.galrotra.galrotra.onboarding.data.OnboardingNotificationPermissionUIConfig
import com.galrotra.galrotra.onboarding.data.OnboardingPageTypes
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Emits the notification permission UI config each time any of [flows] emits; the vertical specific
 * config is only used while the notification permission page is displayed.
 */
class OnboardingNotificationPermissionUiConfigFlow(
    private val flows: Array<Flow<Any?>>,
    private val viewModel: OnboardingViewModel
) : Flow<OnboardingNotificationPermissionUIConfig> {
    override suspend fun collect(collector: FlowCollector<OnboardingNotificationPermissionUIConfig>) {
        combine(*flows) {
            val data = if (viewModel.currentlyDisplayedPageType == OnboardingPageTypes.NOTIFICATION_PERMISSION) {
                val default = { viewModel.defaultNotificationUiConfig }
                handleVerticalSpecificBehavior(default, default, default) {
                    OnboardingNotificationPermissionUIConfig.FISH
                }
            } else {
                viewModel.defaultNotificationUiConfig
            }
            data
        }.collect(collector)
    }
}
