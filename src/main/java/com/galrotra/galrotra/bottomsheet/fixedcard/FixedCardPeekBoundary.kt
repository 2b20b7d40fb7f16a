package com.galrotra.galrotra.bottomsheet.fixedcard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/*
    This view is used to specify peek height within the fixed card UI.
 */
class FixedCardPeekBoundary @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context,
    attrs,
    defStyleAttr,
    defStyleRes) {


    private val editorPaint = Paint()

    init {
        // Translucent black, drawn only in the layout editor.
        editorPaint.color = Color.argb(64, 0, 0, 0)
        editorPaint.strokeWidth = 1f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Let the parent layout decide the width of this view.
        // We always want our height to be 0 so that our top is our bottom. That way we always want our position to be our y as a peek boundary.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY))
    }

    override fun onDraw(canvas: Canvas) {
        // Used to assist in editor rendering, not required but helpful to see the peek boundary
        if (isInEditMode) {
            // Drawn at y 0, the only row this zero-height view has, so the line marks the peek
            // boundary.
            canvas.drawLine(0f, 0f, canvas.width.toFloat(), 0f, editorPaint)
        }
    }
}
