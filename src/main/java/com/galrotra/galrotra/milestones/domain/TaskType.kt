package com.galrotra.galrotra.milestones.domain

/** The tasks of the new-user milestone checklist, completed from the screens where they are done. */
enum class TaskType(val successMessage: String) {
    CREATE_WAYPOINT("Waypoint created"),
    TRAIL_DESCRIPTION("Trail description read"),
    MAPS_3D("3D maps explored"),
}
