/*
 * Stand-in for the Mapbox Maps SDK v10 object com.mapbox.maps.extension.style.utils.ColorUtils: conversions between Android colour ints and style colour strings.
 */
package com.mapbox.maps.extension.style.utils

import android.graphics.Color
import java.util.Locale

object ColorUtils {
    /** The colour as a style string, e.g. "rgba(255, 255, 255, 1.0)". */
    fun colorToRgbaString(color: Int): String =
        String.format(Locale.US, "rgba(%d, %d, %d, %s)", Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0)
}
