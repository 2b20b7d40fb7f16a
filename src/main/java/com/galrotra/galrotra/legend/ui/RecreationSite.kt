package com.galrotra.galrotra.legend.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A point of interest of the map legend: its map icon and name. */
data class RecreationSite(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
)
