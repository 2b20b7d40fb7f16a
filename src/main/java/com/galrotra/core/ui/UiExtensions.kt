/*
 * Context extensions that convert dp to pixels, detect landscape orientation, give screen height
 * in dp and read float dimension resources.
 */
package com.galrotra.core.ui

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import androidx.annotation.DimenRes

/**
 * The Int version truncates toward zero: 10dp at density 2.625 gives 26.25, returned as 26.
 */
fun Context.dpToPx(dp: Int): Int =
  (dp * this.resources.displayMetrics.density).toInt()

fun Context.dpToPx(dp: Double): Double =
  (dp * this.resources.displayMetrics.density)

fun Context.isLandscapeMode(): Boolean = when (resources.configuration.orientation) {
  Configuration.ORIENTATION_LANDSCAPE -> true
  else -> false
}

fun Context.getScreenHeightDp() = resources.displayMetrics.heightPixels / resources.displayMetrics.density

fun Context.getDimenFloat(@DimenRes dimen: Int): Float = with(TypedValue()) {
  // Passing true resolves references, so the float of the final value is read.
  this@getDimenFloat.resources.getValue(dimen, this, true)
  this.float
}
