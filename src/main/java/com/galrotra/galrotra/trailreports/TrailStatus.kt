package com.galrotra.galrotra.trailreports

import androidx.annotation.StringRes

/** A trail's status as a report gives it, with its label. */
interface TrailStatus {
    @get:StringRes
    val status: Int
}
