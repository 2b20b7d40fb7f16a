package com.galrotra.galrotra.milestones.domain

/** The tasks of the new-user milestone checklist, completed from the screens where they are done. */
enum class TaskType {
    CREATE_WAYPOINT,
    TRAIL_DESCRIPTION,
    MAPS_3D,
}
