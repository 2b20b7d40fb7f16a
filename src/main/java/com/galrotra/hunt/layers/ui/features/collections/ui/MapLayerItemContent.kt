/*
 * Renders one row of a lazy list of map layer toggles: it takes the toggle state at the given
 * index from items and draws a padded MapLayerToggle. Both handlers are built inside remember,
 * keyed on the values they capture, so recomposition reuses them until one of those values
 * changes.
 */
package com.galrotra.hunt.layers.ui.features.collections.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.galrotra.hunt.layers.ui.common.layer.MapLayerToggle
import com.galrotra.hunt.layers.ui.common.layer.state.MapLayerToggleUiState
import com.galrotra.hunt.layers.ui.features.collections.LmsMapLayerCollectionsViewModel
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

class MapLayerItemContent(
    val items: List<MapLayerToggleUiState>,
    val onLayerClick: Function4<*, *, *, *, *>,
    val viewModel: LmsMapLayerCollectionsViewModel,
    val sheetHeight: YSBottomSheetHeight,
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, because the list lookup throws for any other value.
        val state = items[index]
        MapLayerToggle(
            Modifier.padding(
                horizontal = YellowstoneTheme.spacing.spacing250,
                vertical = YellowstoneTheme.spacing.spacing50,
            ),
            state,
            remember(onLayerClick, state, viewModel) {
                MapLayerToggleClickHandler(
                    onLayerClick = onLayerClick,
                    state = state,
                    viewModel = viewModel,
                )
            },
            remember(viewModel, state, sheetHeight) {
                // sheetHeight is part of this key because the handler captures it as modalHeight.
                MapLayerToggleSheetHandler(
                    viewModel = viewModel,
                    state = state,
                    modalHeight = sheetHeight,
                )
            },
        )
    }
}
