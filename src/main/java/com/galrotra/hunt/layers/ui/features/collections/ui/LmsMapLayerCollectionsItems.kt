/*
 * Composables for each kind of row in the collections list: the banners, recent layers, layer
 * rows, collection rows, the states title and state rows. Each row passes the user's actions to
 * LmsMapLayerCollectionsViewModel. Layer switches are wired through LayerToggleListener, and state
 * switches call toggleRegion. NoStateSelectedBanner computes the list index of the first state row
 * from the same UI state. Any change to which items come before the states, or to their order,
 * must also change that count.
 */
package com.galrotra.hunt.layers.ui.features.collections.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.galrotra.galrotra.R
import com.galrotra.galrotra.layers.v2.compose.mapcollections.CollectionItemDisplay
import com.galrotra.hunt.layers.ui.LmsMapLayersBottomSheetListener
import com.galrotra.hunt.layers.ui.common.layer.MapLayerToggle
import com.galrotra.hunt.layers.ui.common.layer.state.MapLayerToggleUiState
import com.galrotra.hunt.layers.ui.features.collections.LmsMapLayerCollectionsViewModel
import com.galrotra.hunt.layers.ui.features.collections.ui.state.LmsMapLayerCollectionsUiState
import com.galrotra.hunt.layers.ui.features.collections.ui.state.LmsMapLayerRegionUiState
import com.galrotra.yellowstone.ui.components.button.YSButtonGhost
import com.galrotra.yellowstone.ui.components.button.YSButtonSize
import com.galrotra.yellowstone.ui.components.button.YSButtonStyle
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The rows of the hunt layers sheet's collections list (LmsMapLayerCollections).

/** Turns off every layer on the map at once (they come back when the sheet opens again). */
@Composable
internal fun ActiveLayersBanner(viewModel: LmsMapLayerCollectionsViewModel, listener: LmsMapLayersBottomSheetListener) {
    // Horizontal padding is spacing250, the same inset the layer rows use.
    Column(modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing250)) {
        // The call is a function reference, so each tap launches hideActiveLayers in the view
        // model's scope with the layers-sheet origin.
        HideActiveLayersButton(onClick = viewModel::hideActiveLayers)
    }
}

/** No state is turned on: says so and scrolls down to the states. */
@Composable
internal fun NoStateSelectedBanner(scope: CoroutineScope, listState: LazyListState, state: LmsMapLayerCollectionsUiState) {
    Column(modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing250, vertical = YellowstoneTheme.spacing.spacing100)) {
        // The explanation line above the add-state button.
        Text(
            text = stringResource(R.string.lms_no_state_selected),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody2,
        )
        // Example: active layers feature on (1), this banner (1), recent layers shown (1), 3 root
        // layers and 2 collections, then the spacer (1). The sum is 9, which is the index of the
        // first state row, because indices 0 to 8 hold those items. Recent layers count only when
        // the list is non-empty and the feature is on. The scroll runs in the given scope because
        // animateScrollToItem suspends.
        YSButtonGhost(
            text = stringResource(R.string.add_state_title),
            size = YSButtonSize.SMALL,
            style = YSButtonStyle.INLINE,
            onClick = {
                // The states follow the banners, the recent layers, the root layers, the collections and the spacer.
                val firstRegion = (if (state.activeLayersFeatureEnabled) 1 else 0) + 1 +
                    (if (state.recentLayers.isNotEmpty() && state.recentLayersFeatureEnabled) 1 else 0) +
                    state.layers.size + state.collections.size + 1
                scope.launch { listState.animateScrollToItem(firstRegion) }
            },
        )
    }
}

/** The layers the member turned on or off lately, with their switches. */
@Composable
internal fun RecentLayers(state: LmsMapLayerCollectionsUiState, viewModel: LmsMapLayerCollectionsViewModel) {
    // The recent layers are stacked in a plain Column, in the order of state.recentLayers.
    Column {
        // buildMapLayerToggleUIState turns each recent layer into a toggle row state.
        state.recentLayers.forEach { recentLayer ->
            val toggleState = buildMapLayerToggleUIState(recentLayer)
            // onClick is empty, so tapping a recent row does nothing; only its switch acts. The
            // sheet height is fixed at Mid here, while LayerItem passes the caller's height.
            MapLayerToggle(
                Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing250, vertical = YellowstoneTheme.spacing.spacing50),
                toggleState,
                onClick = {},
                onToggle = LayerToggleListener(viewModel, toggleState, YSBottomSheetHeight.Mid),
            )
        }
    }
}

/**
 * A layer row of the root layers or a collection.
 */
@Composable
internal fun LayerItem(
    layer: MapLayerToggleUiState,
    onLayerClick: (id: String, name: String, path: String, uniqueCode: String) -> Unit,
    viewModel: LmsMapLayerCollectionsViewModel,
    height: YSBottomSheetHeight,
) {
    // A tap passes the uniqueId both as the id and as the unique code, and passes parentName as
    // the path.
    MapLayerToggle(
        Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing250, vertical = YellowstoneTheme.spacing.spacing50),
        layer,
        onClick = { onLayerClick(layer.uniqueId, layer.name, layer.parentName, layer.uniqueId) },
        onToggle = LayerToggleListener(viewModel, layer, height),
    )
}

/**
 * The view model is a parameter here but is not passed to the shared component.
 */
@Composable
internal fun CollectionItem(
    collection: CollectionItemDisplay,
    onCollectionClick: (name: String, path: String) -> Unit,
    viewModel: LmsMapLayerCollectionsViewModel,
) {
    // The package-qualified name selects the shared CollectionItem component rather than this
    // function of the same name.
    com.galrotra.galrotra.layers.v2.compose.mapcollections.CollectionItem(
        state = collection,
        listener = getCollectionsListener(),
        onClick = onCollectionClick,
    )
}

/** The gap and the title above the states. */
@Composable
internal fun RegionsSpacer(itemSpacing: Dp) {
    // This item is the final "+ 1" in NoStateSelectedBanner's index sum, so it must stay a single
    // list item.
    Column {
        Spacer(modifier = Modifier.height(itemSpacing))
        // The title's horizontal padding is itemSpacing, matching the state rows' inset.
        Text(
            text = stringResource(R.string.add_state_title),
            modifier = Modifier.padding(horizontal = itemSpacing, vertical = YellowstoneTheme.spacing.spacing200),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle4,
        )
    }
}

@Composable
internal fun RegionItem(region: LmsMapLayerRegionUiState, itemSpacing: Dp, viewModel: LmsMapLayerCollectionsViewModel) {
    // The test tag lets UI tests find each state row.
    Column(modifier = Modifier.testTag("LmsMapLayerRegion")) {
        // A divider sits above each state row, separating it from the title or the previous state.
        HorizontalDivider(color = YellowstoneTheme.colors.dividerBase)
        // The switch calls toggleRegion, which returns without acting when the state is not
        // available to the member.
        LmsMapLayerRegion(
            modifier = Modifier.padding(horizontal = itemSpacing, vertical = YellowstoneTheme.spacing.spacing100),
            state = region,
            onToggle = { enabled -> viewModel.toggleRegion(region, enabled) },
        )
    }
}
