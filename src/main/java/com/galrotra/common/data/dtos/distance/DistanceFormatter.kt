package com.galrotra.common.data.dtos.distance

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.Distance
import java.util.Locale

/** Turns a distance into display text in the given unit system. */
interface DistanceFormatter {
    fun format(distance: Distance, unitSystem: UnitSystem, locale: Locale = Locale.getDefault()): String
}
