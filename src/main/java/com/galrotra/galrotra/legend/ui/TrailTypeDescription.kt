package com.galrotra.galrotra.legend.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A trail type of the map legend: its vehicle icon, title and text, and how the map draws the trail. */
data class TrailTypeDescription(
    @DrawableRes val trailIconRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @DrawableRes val drawableRes: Int,
)
