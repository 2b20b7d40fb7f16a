package com.galrotra.galrotra.milestones.domain

/** A checklist task done for the first time; [milestoneCompleted] when it was the last one left. */
data class TaskCompleted(
    val task: TaskType,
    val milestoneCompleted: Boolean,
)
