/*
 * Shows the milestone-completed banner text; when the banner's callback fires, the activity's
 * alert view model dequeues the current alert inside the activity's lifecycle scope.
 */
package com.galrotra.galrotra

import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.galrotra.galrotra.milestones.ui.CompletedTask
import kotlinx.coroutines.launch

@Composable
fun MilestoneCompletedBanner(activity: MainActivity) {
    val message = activity.getString(R.string.milestone_completed_success_banner)
    CompletedTask(message, null, true) {
        activity.lifecycleScope.launch {
            activity.alertViewModel.dequeueCurrentAlert()
        }
    }
}
