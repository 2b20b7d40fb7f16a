/*
 * Labels axis values through the parent formatter, except a value within one percent of the range
 * below the axis maximum, which shows unitLabel instead.
 */
package com.galrotra.galrotra.chart

import com.github.mikephil.charting.components.AxisBase

class OnxAxisWithUnitValueFormatter(
    axis: AxisBase,
) : OnxAxisValueFormatter(axis) {
    var unitLabel: String = ""

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        val formatter = axis
        return when {
            formatter != null -> {
                // With maximum 100 and range 100 the threshold is 1, so 99.5 shows unitLabel
                // padded to five characters while 80 falls through to the parent.
                val yOffset = formatter.axisMaximum - value
                val bigOffset = formatter.axisRange * 0.01f
                val isBig = yOffset < bigOffset
                when (isBig) {
                    true -> unitLabel.padStart(5, ' ')
                    false -> super.getAxisLabel(value, axis)!!
                }
            }
            else -> super.getAxisLabel(value, axis)!!
        }
    }

    companion object
}
