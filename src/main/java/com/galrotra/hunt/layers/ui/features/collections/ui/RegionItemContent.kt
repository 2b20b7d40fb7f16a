/*
 * Draws one region row of a lazy list: a theme-coloured divider followed by an LmsMapLayerRegion
 * built from the state at the given index. Clicks go through a RegionClickListener built from the
 * view model and that row's state.
 */
package com.galrotra.hunt.layers.ui.features.collections.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.galrotra.hunt.layers.ui.features.collections.LmsMapLayerCollectionsViewModel
import com.galrotra.hunt.layers.ui.features.collections.ui.state.LmsMapLayerRegionUiState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

internal class RegionItemContent(
    private val items: List<LmsMapLayerRegionUiState>,
    private val horizontalPadding: Dp,
    private val viewModel: LmsMapLayerCollectionsViewModel,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside items, so the lazy list's item count must match this list.
        val state = items[index]
        // The divider and the region each call animateItem, so both animate when rows are added,
        // removed or moved.
        HorizontalDivider(
            modifier = with(scope) { Modifier.animateItem() },
            color = YellowstoneTheme.colors.dividerBase,
        )
        LmsMapLayerRegion(
            modifier = with(scope) {
                Modifier
                    .padding(
                        horizontal = horizontalPadding,
                        vertical = YellowstoneTheme.spacing.spacing100,
                    )
                    .animateItem()
            },
            state = state,
            listener = remember(viewModel, state) { RegionClickListener(viewModel, state) },
        )
    }
}
