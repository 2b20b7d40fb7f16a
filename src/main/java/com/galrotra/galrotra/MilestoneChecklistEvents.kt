/*
 * Turns each task-completion event into a top alert and queues it on the activity's alert view
 * model. A completed milestone shows a banner; any other completion shows the task's success
 * message with a dismiss action and a callback that dequeues the current alert.
 */
package com.galrotra.galrotra

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.milestones.domain.TaskCompleted
import com.galrotra.galrotra.milestones.ui.CompletedTask
import com.galrotra.yellowstone.ui.frameworks.YSGlobalAlertViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

suspend fun MainActivity.launchAndCollectMilestoneEvents(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<TaskCompleted>
) = owner.repeatOnLifecycle(state) {
    // repeatOnLifecycle cancels this collection when the owner drops below the state and restarts
    // it when the owner reaches the state again.
    flow.collect { completed ->
        val alertState = if (completed.milestoneCompleted)
            YSGlobalAlertViewModel.YSTopAlertState({ MilestoneCompletedBanner(this@launchAndCollectMilestoneEvents) })
        else
            YSGlobalAlertViewModel.YSTopAlertState(
                {
                    CompletedTask(
                        completed.task.successMessage,
                        DismissMilestoneAlert(this@launchAndCollectMilestoneEvents),
                        true,
                        { lifecycleScope.launch { alertViewModel.dequeueCurrentAlert() } },
                    )
                },
            )
        alertViewModel.enqueueAlert(alertState)
    }
}
