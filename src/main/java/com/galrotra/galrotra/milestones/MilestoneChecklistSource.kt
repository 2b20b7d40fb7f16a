package com.galrotra.galrotra.milestones

/** Where the milestone checklist screen was opened from. */
enum class MilestoneChecklistSource { BUTTON, BANNER }
