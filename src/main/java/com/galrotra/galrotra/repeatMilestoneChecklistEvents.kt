/*
 * Watches a completion flag and, each time it emits true, starts observing milestone
 * task-completed events from the activity's view model while the activity is started. The flag's
 * collection restarts whenever the owner re-enters the given state.
 */
package com.galrotra.galrotra

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

suspend fun repeatMilestoneChecklistEvents(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    activity: MainActivity,
) {
    lifecycleOwner.repeatOnLifecycle(state = state) {
        flow.collect { completed ->
            // Only start listening for completed tasks once the flag emits true
            if (completed) {
                val taskCompletedEvent = activity.milestoneChecklistViewModel.taskCompletedEvent
                // Launched in this repeat block's scope, so the task observer is cancelled when
                // this block is and started again when the flag re-emits true.
                launch {
                    activity.launchAndCollectMilestoneEvents(
                        owner = activity,
                        state = Lifecycle.State.STARTED,
                        flow = taskCompletedEvent,
                    )
                }
            }
        }
    }
}
