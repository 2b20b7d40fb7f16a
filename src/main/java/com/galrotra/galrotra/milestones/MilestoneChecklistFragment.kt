/*
 * Shows a full-screen Compose checklist of every TaskType, with a tick beside each task found in
 * the view model's tasksDone, the percentage done, and a dismiss button that pops the back stack.
 * The view model is scoped to the activity, so this screen reads the same instance that the
 * activity's other fragments share. tasksDone is collected with lifecycle awareness, so the list
 * recomposes when that state changes while the view is started.
 */
package com.galrotra.galrotra.milestones

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.galrotra.R
import com.galrotra.galrotra.milestones.domain.TaskType
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The milestone checklist: each task, ticked once done, and the share done. */
class MilestoneChecklistFragment : Fragment() {
    private val viewModel: MilestoneChecklistViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            // A clickable view consumes touches, so taps on empty parts of this screen do not fall
            // through to views underneath it.
            isClickable = true
            setContent {
                YellowstoneTheme(colors = verticalColors) {
                    val done by viewModel.tasksDone.collectAsStateWithLifecycle()
                    Column(
                        Modifier.fillMaxSize().background(YellowstoneTheme.colors.backgroundPrimary).padding(24.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        Text(stringResource(R.string.milestone_checklist_title), color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textTitle3)
                        // Integer division rounds down. With the three task types and two of them
                        // done, the result is 200 / 3 = 66, so the possible values are 0, 33, 66
                        // and 100.
                        Text(
                            stringResource(R.string.milestone_checklist_percent_complete, done.size * 100 / TaskType.entries.size),
                            color = YellowstoneTheme.colors.textPrimary,
                        )
                        TaskType.entries.forEach { task ->
                            val label = stringResource(task.label())
                            // The mark comes only from membership in tasksDone, and every task
                            // type is listed whether it is done or not.
                            Text(if (task in done) "✓ $label" else "○ $label", color = YellowstoneTheme.colors.textPrimary)
                        }
                        // Dismissing pops the fragment manager's back stack and does not change
                        // any task state.
                        TextButton({ parentFragmentManager.popBackStack() }) { Text(stringResource(R.string.milestone_banner_dismiss)) }
                    }
                }
            }
        }

    /**
     * The when has no else branch, so adding a TaskType entry fails to compile until it is given a
     * label here.
     */
    private fun TaskType.label() = when (this) {
        TaskType.CREATE_WAYPOINT -> R.string.milestone_task_create_waypoint
        TaskType.TRAIL_DESCRIPTION -> R.string.milestone_task_trail_description
        TaskType.MAPS_3D -> R.string.milestone_task_maps_3d
    }
}
