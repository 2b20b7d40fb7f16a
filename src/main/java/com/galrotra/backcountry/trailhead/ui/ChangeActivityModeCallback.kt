package com.galrotra.backcountry.trailhead.ui

import com.galrotra.backcountry.activitymode.ActivityMode
import com.galrotra.backcountry.trailhead.ui.overview.TrailheadOverviewViewModel

/**
 * A named callback that changes the activity mode on the trailhead overview ViewModel.
 */
internal class ChangeActivityModeCallback(
    private val viewModel: TrailheadOverviewViewModel
) : (ActivityMode, String) -> Unit {
    /**
     * Mode and section are passed through unchanged, in the same order the ViewModel method takes
     * them.
     */
    override fun invoke(activityMode: ActivityMode, section: String) =
        viewModel.changeActivityMode(activityMode, section)
}
