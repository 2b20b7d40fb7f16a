/*
 * Lets callers read a color either as RGBAColor or as an Android int, given a Context.
 */
package com.galrotra.common

import android.content.Context
import com.galrotra.common.color.RGBAColor

sealed class ColorWrapper {
    abstract fun value(context: Context): RGBAColor
    abstract fun androidColor(context: Context): Int
    abstract override fun hashCode(): Int
}
