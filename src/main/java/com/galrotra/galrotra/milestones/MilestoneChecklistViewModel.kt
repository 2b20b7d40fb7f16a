package com.galrotra.galrotra.milestones

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.galrotra.milestones.domain.TaskCompleted
import com.galrotra.galrotra.milestones.domain.TaskType
import com.galrotra.galrotra.utils.getDefaultPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The milestone checklist: which of its tasks ([TaskType]) the user has done, kept in the app's
 * preferences. Screens report a task done with [notifyTaskComplete]; the first time a task is done
 * it is announced on [taskCompletedEvent]. The map's checklist button shows the progress.
 */
@HiltViewModel
class MilestoneChecklistViewModel @Inject constructor(
    @ApplicationContext context: Context,
) : ViewModel() {

    /** The checklist button's text: the share of tasks done, or complete once all are. */
    sealed class ButtonState {
        data class InProgress(val percentComplete: Int) : ButtonState()
        object Complete : ButtonState()
    }

    private val preferences = context.getDefaultPreferences()

    private val completedTasks = MutableStateFlow(
        preferences.getStringSet(COMPLETED_TASKS_KEY, emptySet()).orEmpty()
            .mapNotNull { name -> TaskType.entries.firstOrNull { it.name == name } }
            .toSet()
    )

    /** The tasks done so far, for the checklist screen. */
    val tasksDone: StateFlow<Set<TaskType>> = completedTasks.asStateFlow()

    /** Where the checklist screen was opened from (its button or a task's banner). */
    var checklistOpenedSource: MilestoneChecklistSource? = null

    private val _taskCompletedEvent = MutableSharedFlow<TaskCompleted>(extraBufferCapacity = TaskType.entries.size)
    val taskCompletedEvent: SharedFlow<TaskCompleted> = _taskCompletedEvent.asSharedFlow()

    val checklistButtonState: StateFlow<ButtonState> = completedTasks
        .map(::buttonState)
        .stateIn(viewModelScope, SharingStarted.Eagerly, buttonState(completedTasks.value))

    private val _shouldShowChecklistButton = MutableStateFlow(true)
    val shouldShowChecklistButton: StateFlow<Boolean> = _shouldShowChecklistButton.asStateFlow()

    /** Records [task] as done; only the first time counts and is announced. */
    fun notifyTaskComplete(task: TaskType) {
        val before = completedTasks.value
        if (task in before) return
        val after = before + task
        completedTasks.value = after
        preferences.edit { putStringSet(COMPLETED_TASKS_KEY, after.map { it.name }.toSet()) }
        viewModelScope.launch {
            _taskCompletedEvent.emit(TaskCompleted(task, milestoneCompleted = after.size == TaskType.entries.size))
        }
    }

    private fun buttonState(done: Set<TaskType>): ButtonState =
        if (done.size == TaskType.entries.size) ButtonState.Complete
        else ButtonState.InProgress(done.size * 100 / TaskType.entries.size)

    private companion object {
        const val COMPLETED_TASKS_KEY = "milestone_checklist_completed_tasks"
    }
}
