package com.galrotra.map.mapbox

import android.content.Context
import android.util.TypedValue

/**
 * Scales by the display density; e.g. 10 dp at density 2.0 gives 20 px.
 */
fun Float.dpToPixel(context: Context) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this,
    context.resources.displayMetrics
)
