/*
 * Draws the filter screen's title as a lazy-list item. When the state reports no filter permit
 * access, it also shows an upsell beneath the title.
 */
package com.galrotra.fish.ui.filters.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.galrotra.fish.ui.R
import com.galrotra.fish.ui.common.FishUpsell
import com.galrotra.fish.ui.filters.FiltersViewModel
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Only the permit flag is read from state, and no filter actions are taken because nothing in this
 * item changes a filter.
 */
internal class AllLakeTitleItem(
    private val state: FiltersViewModel.State,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The title uses the same spacing200 horizontal inset as the access and species items,
        // plus spacing300 bottom padding to separate it from the upsell or the next item.
        Text(
            text = stringResource(id = R.string.fish_filter_title),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle3,
            modifier = Modifier
                .padding(horizontal = YellowstoneTheme.spacing.spacing200)
                .padding(bottom = YellowstoneTheme.spacing.spacing300),
        )

        // Users without filter access are shown an upsell below the title
        if (!state.hasFilterPermitAccess) {
            FishUpsell(
                modifier = Modifier.padding(YellowstoneTheme.spacing.spacing200),
            )
        }
    }
}
