package com.galrotra.galrotra.milestones

import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.milestones.domain.TaskType
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import galrotra.xgps.XgpsActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A milestone checklist task done for the first time shows its banner over the map (a tap opens the checklist); the last one shows the milestone's. */
@RunWith(RobolectricTestRunner::class)
class MilestoneBannerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test fun aTaskDoneShowsItsBannerAndTheLastOneTheMilestones() {
        storeSignedInUser()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, launch).setup().get()) as MainActivity

        main.milestoneChecklistViewModel.notifyTaskComplete(TaskType.CREATE_WAYPOINT)
        waitFor { findText(main, TaskType.CREATE_WAYPOINT.successMessage) }
        tap(main, TaskType.CREATE_WAYPOINT.successMessage)
        waitFor { (findText(main, TaskType.CREATE_WAYPOINT.successMessage) == null).takeIf { it } }
        // The tap opens the checklist: the task done is ticked, the others not
        waitFor { findText(main, "✓ " + main.getString(com.galrotra.galrotra.R.string.milestone_task_create_waypoint)) }
        assertNotNull(findText(main, "○ " + main.getString(com.galrotra.galrotra.R.string.milestone_task_maps_3d)))
        // Done again, a task is not announced again
        main.milestoneChecklistViewModel.notifyTaskComplete(TaskType.CREATE_WAYPOINT)

        main.milestoneChecklistViewModel.notifyTaskComplete(TaskType.TRAIL_DESCRIPTION)
        main.milestoneChecklistViewModel.notifyTaskComplete(TaskType.MAPS_3D)
        waitFor { findText(main, TaskType.TRAIL_DESCRIPTION.successMessage) }
        tap(main, TaskType.TRAIL_DESCRIPTION.successMessage)
        // The last task completes the milestone: its own banner instead of the task's
        waitFor { findText(main, main.getString(com.galrotra.galrotra.R.string.milestone_completed_success_banner)) }
        assertNull(findText(main, TaskType.MAPS_3D.successMessage))
    }
}
