package com.galrotra.galrotra.routing.onxnavigation.uicomponents.utils

import kotlin.time.Duration

/** An estimated travel time, split into whole hours and the minutes left over. */
data class TravelTimeHolder(val hours: Long, val minutes: Long) {
    companion object {
        fun from(duration: Duration) = TravelTimeHolder(duration.inWholeHours, duration.inWholeMinutes % 60)
    }
}
