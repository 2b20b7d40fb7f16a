package com.usercreatedcontent.ui.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.galrotra.common.color.RGBAColor
import com.galrotra.waypoints.R

/**
 * Draws waypoint images for the map: a pin in the waypoint's colour with its icon on top, or a
 * single drawable on its own.
 */
object WaypointGenerator {

    /** The drawable [icon] drawn at its own size, untinted. */
    fun getIconOnly(context: Context, @DrawableRes icon: Int): Bitmap {
        val drawable = AppCompatResources.getDrawable(context, icon)
            ?: throw IllegalArgumentException("No drawable $icon")
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * The waypoint pin at the waypoint size: the pin's background tinted [pinColor], its
     * foreground ring tinted [shapeColor], and [shapeDrawable] tinted [shapeColor] in the pin's
     * head.
     */
    fun getFullWaypoint(context: Context, pinColor: RGBAColor, shapeColor: RGBAColor, @DrawableRes shapeDrawable: Int): Bitmap {
        val resources = context.resources
        val width = resources.getDimensionPixelSize(R.dimen.default_waypoint_width).coerceAtLeast(1)
        val height = resources.getDimensionPixelSize(R.dimen.default_waypoint_height).coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawTinted(context, R.drawable.ic_waypoint_background, pinColor, canvas, 0, 0, width, height)
        drawTinted(context, R.drawable.ic_waypoint_foreground, shapeColor, canvas, 0, 0, width, height)
        // The icon sits in the round head of the pin: the upper part, a little inset.
        val inset = width / 4
        drawTinted(context, shapeDrawable, shapeColor, canvas, inset, inset, width - inset, width - inset)
        return bitmap
    }

    private fun drawTinted(context: Context, @DrawableRes id: Int, color: RGBAColor, canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int) {
        AppCompatResources.getDrawable(context, id)?.mutate()?.apply {
            colorFilter = PorterDuffColorFilter(color.toAndroidColor(), PorterDuff.Mode.SRC_IN)
            setBounds(left, top, right, bottom)
            draw(canvas)
        }
    }
}
