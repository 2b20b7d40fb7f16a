/*
 * Starts the mock onboarding experience, then starts watching for onboarding dismissal, then shows
 * the onboarding fragment and closes the drawer.
 */
package com.galrotra.galrotra

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.galrotra.galrotra.onboarding.fragments.OnboardingParentFragment
import kotlinx.coroutines.launch

internal class OnboardingDrawerAction(private val activity: MainActivity) {
    suspend fun run() {
        val vm = activity.onboardingViewModel
        vm.showMockOnboardingExperience()

        val flow = vm.dismissOnboarding
        val state = Lifecycle.State.STARTED

        // A separate coroutine is needed because the collector's run suspends until the activity
        // is destroyed, so awaiting it here would block the fragment and drawer steps below.
        activity.lifecycleScope.launch {
            DismissOnboardingCollector(
                owner = activity,
                minActiveState = state,
                flow = flow,
                activity = activity
            ).run()
        }

        activity.showFragment(OnboardingParentFragment())
        activity.closeDrawer()
    }
}
