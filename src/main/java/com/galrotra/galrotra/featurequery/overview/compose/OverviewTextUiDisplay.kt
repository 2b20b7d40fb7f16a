package com.galrotra.galrotra.featurequery.overview.compose

import androidx.annotation.StringRes

/** A text block under a heading, collapsed unless isExpanded, with an optional footer. */
data class OverviewTextUiDisplay(
    @StringRes val header: Int,
    val text: String?,
    val shouldShowFooter: Boolean,
    val isExpanded: Boolean,
)
