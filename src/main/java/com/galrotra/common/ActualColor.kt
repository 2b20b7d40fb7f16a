/*
 * Wraps an RGBAColor that is already resolved and returns it without consulting the context.
 */
package com.galrotra.common

import android.content.Context
import com.galrotra.common.color.RGBAColor

data class ActualColor(val color: RGBAColor): ColorWrapper() {
    override fun value(context: Context) = color
    override fun androidColor(context: Context) = color.toAndroidColor()
}
