/*
 * Base for views that draw an elevation profile as a graph. It holds the profile, the graph points
 * and the two points whose y values set the vertical range, and it maps data coordinates to pixels
 * inside the view's margins. Subclasses implement calculateData, which runs when data is set on a
 * view that already has a width, and again on every size change. A helper renders drawable
 * resources to bitmaps.
 */
package com.galrotra.galrotra.customviews.elevationgraphview

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.galrotra.R
import kotlin.math.abs

internal abstract class AbstractElevationView(context: Context, attr: AttributeSet) :
    View(context, attr) {

    companion object

    protected var elevationProfile: ElevationProfile? = null
    /**
     * Data-space points; toRealXY treats the last point's x as the full horizontal range.
     */
    protected val points: MutableList<PointF> = mutableListOf()
    /**
     * Only y is read here: maxPoint.y is the top of the vertical range (1 when null) and
     * minPoint.y the bottom (0 when null).
     */
    protected var maxPoint: PointF? = null
    protected var minPoint: PointF? = null
    protected val graphMarginHorizontal = resources.getDimension(R.dimen.elevation_graph_view_margin_horizontal)
    protected val graphMarginBottom = resources.getDimension(R.dimen.elevation_graph_view_margin_bottom)
    protected val graphMarginTop = resources.getDimension(R.dimen.elevation_graph_view_margin_top)
    protected var isDataCalculated: Boolean = false
    protected val viewHeight get() = height.toFloat()
    protected val viewWidth get() = width.toFloat()

    abstract fun calculateData()

    fun setData(elevationProfile: ElevationProfile) {
        this.elevationProfile = elevationProfile
        // Before layout the width is 0, so calculation waits for onSizeChanged, which runs it once
        // the view has a size.
        if (viewWidth == 0f) return
        calculateData()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculateData()
    }

    protected fun getBitmap(resources: Resources, @DrawableRes drawableRes: Int): Bitmap? {
        // Draws the drawable at its intrinsic size into a new ARGB bitmap; the result is null when
        // getDrawable returns null.
        return ResourcesCompat.getDrawable(resources, drawableRes, null)?.let {
            val canvas = Canvas()
            val bitmap = Bitmap.createBitmap(it.intrinsicWidth, it.intrinsicHeight, Bitmap.Config.ARGB_8888)
            canvas.setBitmap(bitmap)
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            it.draw(canvas)
            bitmap
        }
    }

    protected fun PointF.toRealXY(): PointF {
        // Maps 0 to the left margin and the last point's x to the right margin, e.g. width 1000,
        // margin 20, last x 500, value 250 gives 960 * 0.5 + 20 = 500.
        fun toRealX(value: Float, view: AbstractElevationView) =
            view.viewWidth.minus(view.graphMarginHorizontal).minus(view.graphMarginHorizontal)
                .times(value.div(view.points.lastOrNull()?.x ?: 0f)) + view.graphMarginHorizontal

        fun toRealY(value: Float, view: AbstractElevationView): Float {
            var graphMin = view.minPoint?.y ?: 0f
            val graphMax = view.maxPoint?.y ?: 1f
            val graphGain = abs(graphMax - graphMin)
            // Lowers the bottom of the range for small gains so flat profiles sit higher, e.g. min
            // 100, max 130 gives gain 30 and graphMin 25, so 100 lands about 71% of the way up the
            // drawable height; gains of 150 or more keep the real minimum.
            graphMin = when {
                graphGain < 50f -> graphMin - graphGain * 2.5f
                graphGain < 150f -> graphMin - graphGain
                else -> graphMin
            }
            // Screen y grows downward, so graphMax lands on the top margin and graphMin on the
            // bottom margin.
            return view.viewHeight - (
                (
                    (value - graphMin) / (graphMax - graphMin) * (
                        view.viewHeight.minus(view.graphMarginBottom)
                            .minus(view.graphMarginTop)
                        )
                    ) + view.graphMarginBottom
                )
        }
        return PointF(toRealX(x, this@AbstractElevationView), toRealY(y, this@AbstractElevationView))
    }
}
