// Stands in for MPAndroidChart's LineChartRenderer (not served): holds its chart, animator and viewport; draws nothing.
package com.github.mikephil.charting.renderer

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.utils.ViewPortHandler

open class LineChartRenderer(val chart: LineChart, val animator: ChartAnimator, val viewPortHandler: ViewPortHandler)
