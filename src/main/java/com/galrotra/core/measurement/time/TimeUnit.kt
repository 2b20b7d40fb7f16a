package com.galrotra.core.measurement.time

/** A unit of duration shown to the user. */
enum class TimeUnit {
    SECOND,
    MINUTE,
    HOUR,
}
