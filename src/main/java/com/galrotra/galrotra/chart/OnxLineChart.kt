/*
 * Extends LineChart so the plot area can be filled with a Drawable instead of the grid background
 * paint. Chart animation also uses a ReversibleChartAnimator whose updates invalidate the view.
 */
package com.galrotra.galrotra.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.renderer.LineChartRenderer

class OnxLineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LineChart(context, attrs, defStyle) {
    var gridBackgroundDrawable: Drawable? = null

    override fun drawGridBackground(canvas: Canvas?) {
        canvas ?: return
        if (mDrawGridBackground) {
            // draw the grid background
            var drawable = gridBackgroundDrawable

            if (drawable != null) {
                val mContentRect = mViewPortHandler.contentRect
                val boundsRect = Rect()
                // roundOut widens the float content rect to whole pixels, so the drawable covers
                // the whole plot area with no gap at the edges.
                mContentRect.roundOut(boundsRect)
                drawable.bounds = boundsRect
                drawable.draw(canvas)
            } else
                canvas.drawRect(mViewPortHandler.contentRect, mGridBackgroundPaint)
        }

        // Borders are drawn over the background, and are drawn even when the grid background is
        // turned off.
        if (mDrawBorders)
            canvas.drawRect(mViewPortHandler.contentRect, mBorderPaint)
    }

    override fun init() {
        super.init()
        mAnimator = ReversibleChartAnimator {
            postInvalidate()
        }
        // The renderer is rebuilt after the animator is swapped, so it animates with the new
        // animator.
        mRenderer = LineChartRenderer(this, mAnimator, mViewPortHandler)
    }
}
