package com.galrotra.galrotra.content.contentlist.shared.state

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.common.ColorWrapper

/** A content row's icon: the drawable [imageVector] on [backgroundColor], read out as [label]. */
data class ContentIcon(
    @DrawableRes val imageVector: Int,
    val backgroundColor: ColorWrapper,
    @StringRes val label: Int,
)
