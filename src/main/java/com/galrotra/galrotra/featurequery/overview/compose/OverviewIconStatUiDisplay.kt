package com.galrotra.galrotra.featurequery.overview.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A stat row with an icon, a heading and a value, and an optional action (copy, for instance). */
data class OverviewIconStatUiDisplay(
    @DrawableRes val iconId: Int,
    @StringRes val headingId: Int,
    val value: CharSequence,
    @StringRes val actionTextId: Int = 0,
    val hasAction: Boolean = false,
    val isAlone: Boolean? = null,
    val position: LayoutPosition = LayoutPosition.MIDDLE,
    val actionData: Any? = null,
)
