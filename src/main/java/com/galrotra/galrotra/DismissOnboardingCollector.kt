/*
 * Collects the dismissal flow while the owner is at least in the given lifecycle state, and stops
 * when it falls below it.
 */
package com.galrotra.galrotra

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class DismissOnboardingCollector(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val activity: MainActivity
) {
    suspend fun run() {
        owner.repeatOnLifecycle(minActiveState) {
            // Every emission triggers the same steps, whether the Boolean is true or false: clear
            // the selected place, record that onboarding finished, then go back.
            flow.collect {
                activity.sharedViewModel.unselectPlace()
                activity.sharedViewModel.onDfinishedOnboarding()
                activity.popBackStackOrFinish()
            }
        }
    }
}
