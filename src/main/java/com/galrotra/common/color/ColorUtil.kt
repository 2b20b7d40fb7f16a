/*
 * Converts between RGBAColor and the UI Color type, copying red, green, blue and alpha.
 */
package com.galrotra.common.color

import com.galrotra.core.ui.color.Color

/**
 * Returns null when building the Color throws IllegalArgumentException. Other exceptions still
 * propagate.
 */
fun RGBAColor.toColorOrNull(): Color? {
    return try {
        toColor()
    } catch (exception: IllegalArgumentException) {
        //do nothing, just return null
        null
    }
}

fun RGBAColor.toColor(): Color = Color(red, green, blue, alpha)

fun Color.toRGBAColor() = RGBAColor(red, green, blue, alpha)
