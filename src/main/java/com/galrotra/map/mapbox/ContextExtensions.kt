/*
 * Scales the screen's pixel width by one minus the offset; a null context yields 0.
 */
package com.galrotra.map.mapbox

import android.content.Context

fun Context?.getAdjustedScreenWidth(percentOffset: Float): Float {
    this ?: return 0f
    return resources.displayMetrics.widthPixels * (1 - percentOffset)
}
