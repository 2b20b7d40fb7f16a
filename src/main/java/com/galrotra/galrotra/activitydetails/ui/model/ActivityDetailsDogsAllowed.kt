package com.galrotra.galrotra.activitydetails.ui.model

/** Whether a route allows dogs. */
enum class ActivityDetailsDogsAllowed {
    ALLOWED,
    LEASHED,
    NOT_ALLOWED,
    UNKNOWN,
}
