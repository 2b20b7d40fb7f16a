/*
 * Renders the premium feature list header from the optional config's premium header and subheader,
 * substituting string resources for whichever is null.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.galrotra.onboarding.data.ProgressivePlanComparisonConfig

class PremiumHeaderItem(private val config: ProgressivePlanComparisonConfig?) {

    @Composable
    fun invoke(item: LazyItemScope) {
        val title = config?.premiumHeader
            ?: stringResource(id = R.string.progressive_comparison_premium_feature_list_header)
        val body = config?.premiumSubheader
            ?: stringResource(id = R.string.progressive_comparison_premium_feature_list_subheader)
        // Passed by position, so title and body land in the header's first and second parameters
        // in that order.
        ProgressiveComparisonFeatureListHeader(title, body)
    }
}
