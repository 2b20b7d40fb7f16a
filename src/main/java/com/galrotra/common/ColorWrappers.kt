package com.galrotra.common

import androidx.annotation.ColorRes
import com.galrotra.common.color.RGBAColor

/** This colour as a [ColorWrapper]. */
fun RGBAColor.wrap(): ColorWrapper = ActualColor(this)

/** The colour resource [this] as a [ColorWrapper]. */
fun @receiver:ColorRes Int.asColorWrapper(): ColorWrapper = ColorResource(this)
