// Stands in for MPAndroidChart's AxisBase (com.github.PhilJay:MPAndroidChart, served by no registry here): an axis's
// bounds, and its range as the value formatters read it.
package com.github.mikephil.charting.components

import kotlin.math.abs

open class AxisBase {
    var axisMinimum: Float = 0f
    var axisMaximum: Float = 0f

    /** The span the axis covers. */
    val axisRange: Float get() = abs(axisMaximum - axisMinimum)
}
