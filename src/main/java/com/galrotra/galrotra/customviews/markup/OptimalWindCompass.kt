/*
 * Draws a wind compass view: the compass image with a 58-pixel ring around it, arcs over the
 * optimal directions, a colored arc at the current wind bearing, tick marks and triangle pointers.
 * onWindChange stores the bearing and optimal directions and derives from them the tick ranges,
 * the pointer bearings, the set of "ok" neighbour directions and the gradient colors, then
 * requests a redraw. onSizeChanged keeps the center and the sweep gradient in step with the view
 * size. onDraw only reads this shared state, rotating the canvas so angle 0 points up and angles
 * grow clockwise.
 */
package com.galrotra.galrotra.customviews.markup

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import com.galrotra.location.compass.CompassDirection
import com.galrotra.galrotra.R

class OptimalWindCompass @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    private var centerX = 0f
    private var centerY = 0f
    private var bearing = 0
    private var markerRanges = emptyList<IntRange>()
    private var optimalDirections = emptyList<CompassDirection>()
    private var optimalDirectionBearings = emptyList<Int>()
    /**
     * Directions adjacent to an optimal direction that are not optimal themselves; rebuilt on
     * every onWindChange.
     */
    private val okDirections = mutableSetOf<CompassDirection>()
    private val badColor: Int
    private val bgColor: Int
    private val compassImage: Drawable?
    private val goodColor: Int
    private val okColor: Int
    private val optimalDirectionColor: Int

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OptimalWindCompass)
        with(typedArray) {
            badColor = getColor(R.styleable.OptimalWindCompass_bad_color, 0)
            bgColor = getColor(R.styleable.OptimalWindCompass_bg_color, 0)
            compassImage = getDrawable(R.styleable.OptimalWindCompass_compass_image)
            goodColor = getColor(R.styleable.OptimalWindCompass_good_color, 0)
            okColor = getColor(R.styleable.OptimalWindCompass_ok_color, 0)
            optimalDirectionColor = getColor(R.styleable.OptimalWindCompass_optimal_direction_color, 0)
        }
        typedArray.recycle()
    }

    /**
     * Must stay below the init block: createDefaultCanvasData reads the colors that init assigns,
     * and Kotlin runs initializers in declaration order.
     */
    private val canvasData: CanvasData = createDefaultCanvasData()
    /**
     * Rasterized once at the drawable's intrinsic size; when no image attribute is set it is null
     * and onDraw draws nothing.
     */
    private val compassBitmap = compassImage?.let { drawable ->
        drawable.toBitmap(width = drawable.intrinsicWidth, height = drawable.intrinsicHeight)
    }

    fun onWindChange(currentBearing: Int, currentOptimalDirections: List<CompassDirection>) {
        this.bearing = currentBearing
        this.optimalDirections = currentOptimalDirections
        this.markerRanges = createMarkerRanges(currentBearing, currentOptimalDirections)
        this.optimalDirectionBearings = createOptimalBearings(this.optimalDirections)

        // okDirections has to be refilled before the color lookup and updateGradientShader below,
        // because both classify directions through it.
        okDirections.clear()
        this.optimalDirections.forEach { dir ->
            okDirections.addAll(dir.adjacentDirections.filterNot { currentOptimalDirections.contains(it) })
        }

        canvasData.currentIndicatorPathData.paint.color = getColorByDirection(this.bearing, this.optimalDirections)
        updateGradientShader()
        invalidate()
    }

    /**
     * Returns the angle ranges that get tick marks: each optimal direction's range, plus 22
     * degrees either side of the bearing.
     */
    private fun createMarkerRanges(
        bearing: Int,
        optimalDirections: List<CompassDirection>
    ): List<IntRange> {
        val result = mutableListOf<IntRange>()
        optimalDirections.forEach { direction ->
            when (direction) {
                // N's range is split at 360 into first..360 and 0..last, so that the 0..360 tick
                // loop can match it.
                CompassDirection.N -> {
                    result.add(IntRange(direction.range.first, 360))
                    result.add(IntRange(0, direction.range.last))
                }
                else -> result.add(direction.range)
            }
        }
        result.add(IntRange(bearing - 22, bearing + 22))
        // The copies shifted by ±360 handle wrap-around, e.g. bearing 10 gives -12..32 and
        // 348..392, so tick 350 is still marked.
        result.add(IntRange(bearing - 22 + 360, bearing + 22 + 360))
        result.add(IntRange(bearing - 22 - 360, bearing + 22 - 360))

        return result
    }

    /**
     * Walks the enum in declaration order, grouping runs of consecutive optimal directions, and
     * returns the midpoint of each run's first and last degrees (integer division). E.g. a run
     * with degrees 45 and 90 yields 67. A run is closed by a non-optimal direction or by the end
     * of the enumeration.
     */
    private fun createOptimalBearings(optimalDirections: List<CompassDirection>): List<Int> {
        val ranges = mutableListOf<IntProgression>()
        var currentRange: IntProgression? = null
        // Groups consecutive optimal directions into ranges
        CompassDirection.values().forEach { direction ->
            if (optimalDirections.contains(direction)) {
                currentRange = IntRange(currentRange?.first ?: direction.degrees, direction.degrees)
            } else {
                currentRange?.let { ranges.add(it) }
                currentRange = null
            }
        }

        currentRange?.let { ranges.add(it) }
        return ranges.map { (it.last + it.first) / 2 }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (compassBitmap == null) {
            return
        }
        // Worked sizes: a 400x400 view with a 200-pixel image gives compassTop 100,
        // compassImageLeft 64, an arc rect of 64..336 and a ring radius of 136.
        val compassTop = (height - compassBitmap.height) / 2
        val compassImageLeft = ((width - compassBitmap.width) / 2) - 36
        val drawCircleRadius = compassBitmap.width / 2 + 36

        with(canvasData) {
            rect.set(
                compassImageLeft.toFloat(),
                compassImageLeft.toFloat(), // compass image is square
                width - compassImageLeft.toFloat(),
                width - compassImageLeft.toFloat()
            )
        }

        drawBitmap(canvas, compassBitmap)
        canvas.drawCircle(centerX, centerY, drawCircleRadius.toFloat(), canvasData.bgPaint)
        canvas.save()
        // Canvas arcs start at 3 o'clock, so turning -90 makes direction degrees count clockwise
        // from the top; the shader turns with the canvas, so the gradient lines up with them as
        // well.
        canvas.rotate(-90f, centerX, centerY)

        val optimalDirectionCanvasData = canvasData.optimalDirectionPathData
        optimalDirections.forEach { direction ->
            optimalDirectionCanvasData.path.reset()
            // Each optimal direction gets a 45-degree arc centred on its degrees.
            optimalDirectionCanvasData.path.addArc(canvasData.rect, direction.degrees - 22.5f, 45f)
            canvas.drawPath(optimalDirectionCanvasData.path, optimalDirectionCanvasData.paint)
        }

        val gradientPathData = canvasData.gradientPathData
        gradientPathData.path.reset()

        gradientPathData.path.addArc(canvasData.rect, bearing - 22.5f, 45f)
        canvas.drawPath(gradientPathData.path, gradientPathData.paint)
        // Net rotation is now -182. Each loop step first adds 2, so tick angle a ends up rotated
        // by a - 180. That flips the line drawn below the center up to angle a, measured clockwise
        // from the top; 0 and 360 fall on the same spot.
        canvas.rotate(-92f, centerX, centerY)

        // With the sizes above, yVal is 365 and the tick spans 307..365, i.e. 107..165 from the
        // center: exactly the band of the 58-pixel ring at radius 136.
        val yVal = (compassBitmap.height + compassTop + 65).toFloat()
        for (angle in IntRange(0, 360) step 2) {
            canvas.rotate(2f, centerX, centerY)

            if (hasMarker(angle)) {
                canvas.drawLine(centerX, yVal, centerX, yVal - 58f, canvasData.markerPaint)
            }
        }

        // Returns to the unrotated state saved before the arcs, so the pointer rotation starts
        // from zero.
        restoreAndSave(canvas)
        canvas.rotate(bearing.toFloat(), centerX, centerY)
        drawTriangle(
            canvas,
            canvasData.currentIndicatorPathData,
            (centerX - 22).toInt(),
            (compassTop + 15),
            44
        )

        // Each pointer restores the unrotated canvas first, so rotations do not add up across
        // iterations.
        optimalDirectionBearings.forEach { bearing ->
            restoreAndSave(canvas)
            canvas.rotate(bearing.toFloat(), centerX, centerY)
            // Its tip sits 10 pixels above the image, outside the ring, whereas the
            // current-bearing pointer starts 15 pixels inside the image.
            drawTriangle(
                canvas,
                canvasData.optimalIndicatorPathData,
                (centerX - 29).toInt(),
                compassTop - 68,
                58
            )
        }
    }

    /**
     * @param size len of the h and v triangle parts
     */
    private fun drawTriangle(canvas: Canvas, pathData: PathData, startX: Int, startY: Int, size: Int) {
        // Builds a triangle pointing down: its top edge is size wide at startY and its apex lies
        // size below, at the horizontal middle; the fill paint closes the open path.
        val topLeft = Point(startX, startY)
        val bottom = Point(startX + (size / 2), startY + size)
        val topRight = Point(startX + size, startY)

        with(pathData) {
            path.reset()
            path.moveTo(topLeft.x.toFloat(), topLeft.y.toFloat())
            path.lineTo(bottom.x.toFloat(), bottom.y.toFloat())
            path.lineTo(topRight.x.toFloat(), topRight.y.toFloat())
            canvas.drawPath(path, paint)
        }
    }

    private fun updateGradientShader() {
        // One color per direction in enum order, paired with GRADIENT_POSITIONS; the first color
        // is repeated at position 1.0 so the sweep meets itself seamlessly at 360.
        val colors = enumValues<CompassDirection>().map { direction ->
            getColorByDirection(direction, optimalDirections)
        }

        val colorList = colors
            .toMutableList()
            .also {
                it.add(colors[0])
            }
        canvasData.gradientPathData.paint.shader = SweepGradient(
            centerX,
            centerY,
            colorList.toIntArray(),
            GRADIENT_POSITIONS,
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The SweepGradient is fixed to the center it was built with, so it is rebuilt whenever
        // the center moves.
        centerX = w / 2f
        centerY = h / 2f
        updateGradientShader()
        invalidate()
    }

    /**
     * Priority is optimal, then ok, then bad; a direction present in both lists gets goodColor.
     */
    private fun getColorByDirection(direction: CompassDirection, optimalDirections: List<CompassDirection>): Int {
        return when {
            optimalDirections.contains(direction) -> goodColor
            okDirections.contains(direction) -> okColor
            else -> badColor
        }
    }

    private fun getColorByDirection(bearing: Int, optimalDirections: List<CompassDirection>): Int {
        return getColorByDirection(CompassDirection.fromDegrees(bearing), optimalDirections)
    }

    private fun hasMarker(angle: Int): Boolean {
        // Before the first onWindChange the list is empty, so no ticks are drawn.
        return if (markerRanges.isEmpty()) {
            false
        } else {
            markerRanges.any { it.contains(angle) }
        }
    }

    private fun restoreAndSave(canvas: Canvas) {
        canvas.restore()
        canvas.save()
    }

    private fun drawBitmap(canvas: Canvas, bitmap: Bitmap?) {
        bitmap?.let {
            canvas.drawBitmap(
                bitmap,
                (width - bitmap.width) / 2f,
                (height - bitmap.height) / 2f,
                null
            )
        }
    }

    /**
     * Both ring paints and the optimal-direction arcs use stroke width 58, so all three share the
     * same band around the image.
     */
    private fun createDefaultCanvasData(): CanvasData {
        val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = bgColor
            strokeWidth = 58f
            style = Paint.Style.STROKE
        }
        val currentIndicatorPathData = PathData(paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL })
        val gradientPathData = PathData(
            paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                strokeWidth = 58f
                style = Paint.Style.STROKE
            }
        )

        val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = bgColor
            strokeWidth = 3f
            style = Paint.Style.STROKE
        }

        val optimalIndicatorPathData = PathData(paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        })

        val optimalDirectionPathData = PathData(
            paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = optimalDirectionColor
                strokeWidth = 58f
                style = Paint.Style.STROKE
            }
        )

        return CanvasData(
            bgPaint, currentIndicatorPathData, gradientPathData, optimalDirectionPathData, optimalIndicatorPathData, markerPaint
        )
    }

    /**
     * Each Path is reused and reset before every draw, so no path is allocated inside onDraw.
     */
    private data class PathData(val path: Path = Path(), val paint: Paint)

    private data class CanvasData(
        val bgPaint: Paint,
        val currentIndicatorPathData: PathData,
        val gradientPathData: PathData,
        val optimalDirectionPathData: PathData,
        val optimalIndicatorPathData: PathData,
        val markerPaint: Paint,
        val rect: RectF = RectF()
    )

    private companion object {
        /**
         * Maps each direction's degrees to a 0..1 fraction for the sweep, with 1.0 appended to
         * match the repeated first color.
         */
        val GRADIENT_POSITIONS = CompassDirection.values()
            .map { it.degrees / 360f }
            .toMutableList()
            .also { it.add(1.0f) }
            .toFloatArray()
    }
}
