// Stands in for MPAndroidChart's ChartAnimator (not served): keeps the listener that redraws the chart.
package com.github.mikephil.charting.animation

import android.animation.ValueAnimator

open class ChartAnimator(val listener: ValueAnimator.AnimatorUpdateListener?)
