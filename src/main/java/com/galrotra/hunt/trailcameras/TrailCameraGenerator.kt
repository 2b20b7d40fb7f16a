package com.galrotra.hunt.trailcameras

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import com.galrotra.common.color.RGBAColor
import com.galrotra.hunt.R
import com.galrotra.location.compass.CompassDirection

/**
 * The trail camera icons the map draws: a camera's pin (its background shape in the pin colour, the camera mark in
 * the icon colour) and the arrows of the eight compass directions a camera can face.
 */
object TrailCameraGenerator {

    /** The pin of a camera with [bgColor] as its colour and [fgColor] as its mark's. */
    fun getFullTrailCamera(context: Context, bgColor: RGBAColor, fgColor: RGBAColor): Bitmap {
        val size = context.resources.getDimensionPixelSize(R.dimen.trail_camera_highlight_width)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawTinted(context, R.drawable.ic_trail_camera_background, bgColor, canvas, inset = 0)
        drawTinted(context, R.drawable.ic_trail_camera_foreground, fgColor, canvas, inset = size / 4)
        return bitmap
    }

    /** The direction arrows by image key, "trail-cameras-direction-<direction name>", each turned to its bearing. */
    fun getTrailCameraDirectionBitmaps(context: Context): Map<String, Bitmap> {
        val size = context.resources.getDimensionPixelSize(R.dimen.trail_camera_highlight_width)
        return CompassDirection.entries.associate { direction ->
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.rotate(direction.degrees.toFloat(), size / 2f, size / 2f)
            // The arrow: a bar from the pin's middle towards the top edge, turned to the bearing.
            AppCompatResources.getDrawable(context, R.drawable.trail_cameras_direction_bg)?.mutate()?.let { arrow ->
                arrow.setBounds(size * 7 / 16, 0, size * 9 / 16, size / 2)
                arrow.draw(canvas)
            }
            "trail-cameras-direction-${direction.name}" to bitmap
        }
    }

    private fun drawTinted(context: Context, drawableId: Int, color: RGBAColor, canvas: Canvas, inset: Int) {
        val drawable = AppCompatResources.getDrawable(context, drawableId)?.mutate() ?: return
        DrawableCompat.setTint(drawable, color.toAndroidColor())
        drawable.setBounds(inset, inset, canvas.width - inset, canvas.height - inset)
        drawable.draw(canvas)
    }
}
