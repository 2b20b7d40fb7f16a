// Stands in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart, served by no registry here): a view
// that keeps the data set on it and its viewport, animator and renderer; it draws only its grid background and border.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

open class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle) {
    protected var mDrawGridBackground = false
    protected var mDrawBorders = false
    protected val mGridBackgroundPaint = Paint()
    protected val mBorderPaint = Paint().apply { style = Paint.Style.STROKE }
    protected val mViewPortHandler = ViewPortHandler()
    protected var mAnimator = ChartAnimator { postInvalidate() }
    protected var mRenderer: LineChartRenderer? = null

    /** The lines shown; setting it asks for a redraw. */
    var data: LineData? = null
        set(value) { field = value; invalidate() }

    init {
        init()
    }

    protected open fun init() {
        mRenderer = LineChartRenderer(this, mAnimator, mViewPortHandler)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        mViewPortHandler.contentRect.set(0f, 0f, w.toFloat(), h.toFloat())
    }

    override fun onDraw(canvas: Canvas) = drawGridBackground(canvas)

    protected open fun drawGridBackground(canvas: Canvas?) {
        canvas ?: return
        if (mDrawGridBackground) canvas.drawRect(mViewPortHandler.contentRect, mGridBackgroundPaint)
        if (mDrawBorders) canvas.drawRect(mViewPortHandler.contentRect, mBorderPaint)
    }
}
