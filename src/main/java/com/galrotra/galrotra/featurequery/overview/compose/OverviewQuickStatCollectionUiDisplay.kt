package com.galrotra.galrotra.featurequery.overview.compose

import androidx.annotation.StringRes
import com.galrotra.galrotra.details.quickstats.QuickStat

/** A titled group of quick stats. */
data class OverviewQuickStatCollectionUiDisplay(
    @StringRes val header: Int,
    val stats: List<QuickStat>,
)
