package com.galrotra.fish.ui

import androidx.annotation.StringRes

/** The overview's fishery information section: its title, the region's text and the "see more" label. */
data class OverviewFisheryInformationDisplay(
    @StringRes val titleRes: Int,
    val text: String,
    @StringRes val seeMoreTextRes: Int,
)
