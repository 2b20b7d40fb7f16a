/*
 * A ChartAnimator that also keeps its update listener in a public property that can be replaced.
 */
package com.galrotra.galrotra.chart

import android.animation.ValueAnimator

import com.github.mikephil.charting.animation.ChartAnimator

open class ReversibleChartAnimator(
    listener: ValueAnimator.AnimatorUpdateListener,
) : ChartAnimator(listener) {
    var reversibleListener: ValueAnimator.AnimatorUpdateListener = listener
}
