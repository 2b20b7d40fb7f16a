package com.galrotra.core.measurement.geometry

/** A unit of area, see [SquareArea.convertTo]. */
enum class AreaUnit {
    SQUARE_METER,
    SQUARE_KILOMETER,
    ACRE,
}
