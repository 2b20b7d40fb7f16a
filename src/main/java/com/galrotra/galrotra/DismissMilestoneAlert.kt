package com.galrotra.galrotra

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** A tap on a task's banner: the banner goes, the next queued alert shows, and the checklist opens. */
class DismissMilestoneAlert(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch { activity.alertViewModel.dequeueCurrentAlert() }
        openMilestoneChecklistFromBanner(activity)()
    }
}
