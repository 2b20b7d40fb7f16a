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
                // Launched in the activity's scope rather than this repeat block, so the task
                // observer is not cancelled when this block is; every true emission starts another
                // observer.
                activity.lifecycleScope.launch {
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
