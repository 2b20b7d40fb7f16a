package com.galrotra.galrotra.utils

import android.content.Context

/** The part [fraction] of the screen's height, in pixels (0 without a context). */
fun Context?.getAdjustedScreenSize(fraction: Float): Float =
    (this?.resources?.displayMetrics?.heightPixels ?: 0) * fraction
