package com.galrotra.analyticsevents.external

import com.galrotra.core.measurement.geometry.AreaUnit
import com.galrotra.core.measurement.geometry.SquareArea

val Double.analyticsValue: String
    get() = toString()

/**
 * Always reported in square kilometres, whatever unit the area holds.
 */
val SquareArea.analyticsValue: String
    get() = convertTo(AreaUnit.SQUARE_KILOMETER).value.toString()
