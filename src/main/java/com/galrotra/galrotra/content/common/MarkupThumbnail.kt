package com.galrotra.galrotra.content.common

import androidx.annotation.DrawableRes
import com.galrotra.common.ColorWrapper

/** The picture a content list shows beside an item. */
sealed class MarkupThumbnail {
    /** The item's icon [icon], drawn in [color] (its own colours when null). */
    data class MarkupIconResources(@DrawableRes val icon: Int, val color: ColorWrapper? = null) : MarkupThumbnail()
}
