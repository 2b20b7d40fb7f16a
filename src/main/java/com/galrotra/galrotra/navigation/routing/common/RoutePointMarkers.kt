package com.galrotra.galrotra.navigation.routing.common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface

/** The letter of the route's [index]th point: A, B, C ... (the navigation plugin loads 26). */
internal fun routePointLetter(index: Int): String = ('A' + index).toString()

/** The style image of a route point's lettered marker. */
internal fun routePointImageId(letter: String): String = "route:point:$letter"

/** A route point's marker: a dark disc with a white rim and its [letter], 24dp across at [density]. */
internal fun createRoutePointBitmap(letter: String, density: Float): Bitmap {
    val size = (24 * density).toInt().coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.color = Color.WHITE
    canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
    paint.color = Color.parseColor("#1F2A33")
    canvas.drawCircle(size / 2f, size / 2f, size / 2f - 2 * density, paint)
    paint.color = Color.WHITE
    paint.textAlign = Paint.Align.CENTER
    paint.textSize = 13 * density
    paint.typeface = Typeface.DEFAULT_BOLD
    canvas.drawText(letter, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint)
    return bitmap
}
