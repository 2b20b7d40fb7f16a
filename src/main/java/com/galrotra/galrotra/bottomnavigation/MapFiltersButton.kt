/*
 * Draws the filter indicator itself: the add and remove methods flip showsDots and invalidate, and
 * onDraw paints three black dots over the button's image while showsDots is set.
 */
package com.galrotra.galrotra.bottomnavigation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

/** The map filters button over the map; three dots mark it while filters are applied. */
class MapFiltersButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.imageButtonStyle,
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }

    var showsDots: Boolean = false
        private set

    fun add3DotDrawables() {
        showsDots = true
        // Invalidating makes the change appear on the next draw.
        invalidate()
    }

    fun remove3DotDrawables() {
        showsDots = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!showsDots) return
        // The dots scale with the button: a 64 by 64 button gets radius 4, y 52 and dots at x 16,
        // 32 and 48.
        val radius = width / 16f
        val y = height - radius * 3
        for (i in 1..3) {
            canvas.drawCircle(width * i / 4f, y, radius, dotPaint)
        }
    }
}
