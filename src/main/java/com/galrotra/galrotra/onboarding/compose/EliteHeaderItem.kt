/*
 * Renders the elite feature list header, taking header and subheader text from the optional config
 * and falling back to bundled string resources.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.galrotra.onboarding.data.ProgressivePlanComparisonConfig

class EliteHeaderItem(private val config: ProgressivePlanComparisonConfig?) {

    @Composable
    fun invoke(item: LazyItemScope) {
        // Each field falls back on its own, so a config with only a header set still shows the
        // resource subheader.
        val eliteHeader = config?.eliteHeader
            ?: stringResource(id = R.string.progressive_comparison_elite_feature_list_header)
        val eliteSubheader = config?.eliteSubheader
            ?: stringResource(id = R.string.progressive_comparison_elite_feature_list_subheader)

        ProgressiveComparisonFeatureListHeader(
            text = eliteHeader,
            subtext = eliteSubheader
        )
    }
}
