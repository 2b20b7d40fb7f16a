package com.galrotra.core.measurement.geometry

/** A unit of angle. */
enum class AngleUnit {
    DEGREES,
    RADIANS,
}
