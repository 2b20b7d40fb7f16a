/*
 * Resolves a color resource id through the context on each call, and converts the Android int to
 * RGBAColor.
 */
package com.galrotra.common

import android.content.Context
import com.galrotra.common.color.RGBAColor

data class ColorResource(val resourceId:Int): ColorWrapper() {
    override fun value(context: Context) = RGBAColor(androidColor(context))
    override fun androidColor(context: Context) = context.getColor(resourceId)
}
