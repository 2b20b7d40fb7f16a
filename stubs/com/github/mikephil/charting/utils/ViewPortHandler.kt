// Stands in for MPAndroidChart's ViewPortHandler (not served): the chart's content area.
package com.github.mikephil.charting.utils

import android.graphics.RectF

class ViewPortHandler {
    val contentRect = RectF()
}
