package com.galrotra.galrotra.featurequery.overview.compose

import com.galrotra.galrotra.content.common.ContainedMarkups

/** The user's content inside the queried area. */
data class OverviewMyContentUiDisplay(val containedMarkups: ContainedMarkups)
