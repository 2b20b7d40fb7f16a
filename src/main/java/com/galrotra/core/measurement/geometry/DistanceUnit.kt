package com.galrotra.core.measurement.geometry

import com.galrotra.core.measurement.UnitSystem

/** A unit of length and the unit system it belongs to. */
enum class DistanceUnit(val system: UnitSystem) {
    YARD(UnitSystem.IMPERIAL),
    MILE(UnitSystem.IMPERIAL),
    FOOT(UnitSystem.IMPERIAL),
    INCH(UnitSystem.IMPERIAL),
    METER(UnitSystem.METRIC),
    KILOMETER(UnitSystem.METRIC),
    CENTIMETER(UnitSystem.METRIC),
}
