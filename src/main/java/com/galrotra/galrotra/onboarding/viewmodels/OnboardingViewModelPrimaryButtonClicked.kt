/*
 * Handles the primary button on each onboarding page type, and usually moves to the next page.
 * Some pages instead emit a one-shot event such as purchase or permission, and some move on only
 * when a condition holds. The when covers every page type, so adding a value to
 * OnboardingPageTypes requires a new branch here.
 */
package com.galrotra.galrotra.onboarding.viewmodels

import android.os.Build
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.account.profile.OriginActivitySelector
import com.galrotra.galrotra.onboarding.data.OnboardingPageTypes
import kotlinx.coroutines.launch

internal suspend fun OnboardingViewModel.primaryButtonClicked(pageType: OnboardingPageTypes) {
    when (pageType) {
        OnboardingPageTypes.EDUCATION ->
            advanceToNextOnboardingPage(action = "next")
        OnboardingPageTypes.PRODUCT_COMPARISON ->
            advanceToNextOnboardingPage(action = "next")
        // The page advances first, and the user's selections are processed after that.
        OnboardingPageTypes.ONBOARDING_SELECTOR -> {
            advanceToNextOnboardingPage(action = "next")
            processUserSelections()
        }
        OnboardingPageTypes.SOFT_LANDING, OnboardingPageTypes.PROGRESSIVE_PLAN_COMPARISON ->
            advanceToNextOnboardingPage(action = "next")

        // The page does not advance here; the purchase event is emitted instead.
        OnboardingPageTypes.AUTO_SUBSCRIBE -> startPurchaseFlow.emit(Unit)

        OnboardingPageTypes.LOCATION_PERMISSION -> launchLocationPermissionRequest.emit(Unit)
        // With no activities selected, the click does nothing and the page stays.
        OnboardingPageTypes.ACTIVITY_SELECTOR -> {
            if (profileRepository.selectedActivitiesToStore.value.isNotEmpty()) {
                profileRepository.onExitActivitySelector(OriginActivitySelector.ONBOARDING)
                advanceToNextOnboardingPage(action = "next")
            }
        }
        OnboardingPageTypes.NOTIFICATION_PERMISSION -> {
            // From Android 13 (API 33), notifications need a runtime permission, so the code marks
            // the prompt as seen and asks the UI to request it. Older versions count the
            // permission as already accepted and advance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationsPermissionSeen()
                launchNotificationPermission.emit(Unit)
            } else {
                notificationsPermissionAccepted()
                advanceToNextOnboardingPage(action = "next")
            }
        }
        OnboardingPageTypes.PREFERRED_STATE -> {
            // No analytics event is sent in demo mode. With no preferred state, the state value is
            // an empty string.
            if (!isInDemoMode.value) {
                send(
                    AnalyticsEvent(
                        "onboarding_preferred_state",
                        "state" to preferredState?.iso3166.orEmpty()
                    )
                )
            }
            advanceToNextOnboardingPage(action = "next")
        }
        OnboardingPageTypes.STATE_SELECTOR -> {
            // Outside demo mode the page does not advance here. The states are confirmed and
            // saved, and the callback then runs processStates on success. On failure, the
            // suspending error handler is launched in viewModelScope.
            if (!isInDemoMode.value) {
                setupUserSubscriptionAndLayersUseCase.confirmAndSaveSelectedStates { error ->
                    if (error == null) {
                        processStates()
                    } else {
                        viewModelScope.launch { handleSubscriptionError(error) }
                    }
                }
            } else {
                advanceToNextOnboardingPage(action = "next")
            }
        }
        OnboardingPageTypes.TRIAL_TIMELINE -> {
            advanceToNextOnboardingPage(action = "next")
        }
        OnboardingPageTypes.CUSTOMER_REVIEW -> {
            advanceToNextOnboardingPage(action = "next")
        }
    }
}
