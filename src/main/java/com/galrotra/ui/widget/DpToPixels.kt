package com.galrotra.ui.widget

import android.content.Context
import kotlin.math.roundToInt

/** [dp] density-independent pixels in whole pixels on [context]'s display, rounded. */
fun dpToPixels(dp: Int, context: Context): Int =
    (dp * context.resources.displayMetrics.density).roundToInt()
