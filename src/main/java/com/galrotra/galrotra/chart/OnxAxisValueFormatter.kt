package com.galrotra.galrotra.chart

import com.github.mikephil.charting.components.AxisBase
import kotlin.math.roundToInt

/** Labels a chart axis's values as whole numbers. */
open class OnxAxisValueFormatter(
    axis: AxisBase,
) {
    open fun getAxisLabel(value: Float, axis: AxisBase?): String? = value.roundToInt().toString()
}
