package com.galrotra.galrotra.legend.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A trail or road line of the map legend: how the map draws it and what it means. */
data class TrailRoadIcon(
    @DrawableRes val iconRes: Int,
    @StringRes val descriptionRes: Int,
)
