package com.galrotra.core.measurement.speed

/** A unit of speed, see [Speed.convertTo]. */
enum class SpeedUnit {
    METERS_PER_SECOND,
    KILOMETER_PER_HOUR,
    MILES_PER_HOUR,
}
