package com.galrotra.galrotra.legend.ui

import androidx.annotation.StringRes

/** A section of the map legend: its title and the text under it. */
data class LegendSection(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
)
