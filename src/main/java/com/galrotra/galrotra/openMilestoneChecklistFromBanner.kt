/*
 * Builds a handler that marks the banner as the checklist's opening source, pops the top
 * back-stack entry, then slides in a new checklist fragment.
 */
package com.galrotra.galrotra

import com.galrotra.galrotra.milestones.MilestoneChecklistFragment
import com.galrotra.galrotra.milestones.MilestoneChecklistSource

/**
 * Nothing runs until the returned lambda is invoked.
 */
fun openMilestoneChecklistFromBanner(activity: MainActivity): () -> Unit = {
    activity.milestoneChecklistViewModel.checklistOpenedSource = MilestoneChecklistSource.BANNER
    activity.supportFragmentManager.popBackStack()
    activity.showFragmentSlide(MilestoneChecklistFragment())
}
