package com.galrotra.galrotra.activitydetails.ui.model

/** Whether a bike route allows e-bikes. */
enum class ActivityDetailsEMtbAllowed {
    ALLOWED,
    NOT_ALLOWED,
    UNKNOWN,
}
