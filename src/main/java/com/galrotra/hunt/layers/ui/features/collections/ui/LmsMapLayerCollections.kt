/*
 * Renders the map-layer collections list from a Hilt view model and supplies helpers used
 * alongside it. LmsMapLayerCollections collects the view model's UI state and builds one lazy list
 * in a fixed order: an optional active-layers banner, an optional no-state banner, recent layers,
 * layers, collections, then a spacer and the regions. The list state, coroutine scope, view model
 * and caller callbacks are passed down into each row builder. The rest of the file holds a
 * listener whose methods all do nothing, a button for hiding active layers, a region row with a
 * toggle, and a mapper from a recent layer to toggle UI state.
 */
package com.galrotra.hunt.layers.ui.features.collections.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.hunt.common.ui.LmsDebugToggle
import com.galrotra.hunt.layers.data.HuntRecentLayer
import com.galrotra.hunt.layers.domain.Metadata
import com.galrotra.hunt.layers.domain.UICollectionChild
import com.galrotra.hunt.layers.ui.LmsMapLayersBottomSheetListener
import com.galrotra.hunt.layers.ui.common.layer.state.MapLayerToggleUiState
import com.galrotra.hunt.layers.ui.features.collections.LmsMapLayerCollectionsViewModel
import com.galrotra.hunt.layers.ui.features.collections.ui.state.LmsMapLayerRegionUiState
import com.galrotra.galrotra.R
import com.galrotra.galrotra.layers.v2.compose.mapcollections.MapCollectionsListener
import com.galrotra.galrotra.layers.sidesheet.SideSheetState
import com.galrotra.galrotra.account.profile.ActivityOfInterest
import com.galrotra.galrotra.utils.constants.CollectionType
import com.galrotra.yellowstone.ui.components.button.YSButtonGhost
import com.galrotra.yellowstone.ui.components.button.YSButtonSize
import com.galrotra.yellowstone.ui.components.button.YSButtonStyle
import com.galrotra.yellowstone.ui.components.button.YSIconContent
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The click callbacks are not called here; they are forwarded to LayerItem and CollectionItem.
 * sheetHeight reaches only LayerItem, and listener reaches only ActiveLayersBanner.
 */
@Composable
fun LmsMapLayerCollections(
    onCollectionClick: (
        name: String,
        path: String,
    ) -> Unit,
    onLayerClick: (
        id: String,
        name: String,
        path: String,
        uniqueCode: String,
    ) -> Unit,
    sheetHeight: YSBottomSheetHeight,
    listener: LmsMapLayersBottomSheetListener,
) {
    // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner, so the same
    // view model survives recomposition and is shared by every row builder below.
    val viewModel: LmsMapLayerCollectionsViewModel = hiltViewModel()
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. Each new
    // state emission recomposes the whole list.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The list position is hoisted here, so it survives recomposition. It is handed to
    // NoStateSelectedBanner together with the scope.
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val itemSpacing = YellowstoneTheme.spacing.spacing250
    // This one flag gates both the no-state banner and the regions spacer, so an empty regions
    // list hides both.
    val noRegionsAvailable = state.regions.isEmpty()

    LazyColumn(
        modifier = Modifier.testTag("NationStateLayerList"),
        state = listState,
    ) {
        // The order of these item blocks is the order on screen; moving a block moves its rows.
        if (state.activeLayersFeatureEnabled) {
            item {
                ActiveLayersBanner(viewModel = viewModel, listener = listener)
            }
        }

        if (state.shouldShowNoStateSelectedBanner && !noRegionsAvailable) {
            item {
                NoStateSelectedBanner(
                    scope = scope,
                    listState = listState,
                    state = state
                )
            }
        }

        // Recent layers show only when the feature flag is on and the list is non-empty. With
        // either condition false, no item is emitted.
        if (state.recentLayers.isNotEmpty() && state.recentLayersFeatureEnabled) {
            item {
                RecentLayers(
                    state = state,
                    viewModel = viewModel
                )
            }
        }

        // LazyColumn keys must be unique across the whole list, and a duplicate key throws at
        // runtime. The "_layer" and "_collection" suffixes keep a layer and a collection with the
        // same id string apart.
        items(
            items = state.layers,
            key = { layer -> "${layer.uniqueId}_layer" }
        ) { layer ->
            LayerItem(
                layer = layer,
                onLayerClick = onLayerClick,
                viewModel = viewModel,
                height = sheetHeight,
            )
        }

        items(
            items = state.collections,
            key = { collection -> "${collection.id}_collection" }
        ) { collection ->
            CollectionItem(
                collection = collection,
                onCollectionClick = onCollectionClick,
                viewModel = viewModel
            )
        }

        // Emitting the spacer only when regions exist avoids a trailing gap with nothing under it.
        if (!noRegionsAvailable) {
            item { RegionsSpacer(itemSpacing) }
        }
        items(
            items = state.regions,
            key = { region -> region.id }
        ) { region ->
            RegionItem(
                region = region,
                itemSpacing = itemSpacing,
                viewModel = viewModel,
            )
        }
    }
}

/**
 * Every override has an empty body, so any call through this object is ignored.
 */
private val collectionsListener = object : MapCollectionsListener {
    override fun onCheckChanged(isChecked: Boolean, uniqueCode: String) {}
    override fun onCollectionClicked(
        name: String,
        uniqueCode: String,
        collectionType: CollectionType,
    ) {
    }

    override fun onToolTipClicked() {}
    override fun bottomSheetPullLocationUpdate(location: IntArray) {}
    override fun recentClicked(recentItem: SideSheetState.RecentItemDisplay) {}
    override fun onUpgradeClicked(source: String) {}
    override fun onSearchClicked() {}
    override fun hideActiveLayersButtonClicked() {}
    override fun onSpeciesSelected(
        species: ActivityOfInterest,
        isSelected: Boolean,
    ) {
    }

    override fun onBottomSheetClosed() {}
}

/**
 * Lays out a full-width row holding a small inline ghost button. The button uses one string
 * resource for both its label and its icon's content description.
 */
@Composable
fun HideActiveLayersButton(onClick: () -> Unit) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = YellowstoneTheme.spacing.spacing100)
    ) {
        YSButtonGhost(
            size = YSButtonSize.SMALL,
            style = YSButtonStyle.INLINE,
            icon = YSIconContent(
                painter = painterResource(
                    id = R.drawable.ic_eye_off_no_alpha
                ),
                contentDescription = stringResource(id = R.string.hide_active_layers),
            ),
            text = stringResource(id = R.string.hide_active_layers),
            onClick = { onClick() }
        )
    }
}

/**
 * Returns the same single listener instance on every call.
 */
fun getCollectionsListener() = collectionsListener

/**
 * The name takes all remaining width through weight(1F), which pushes the toggle to the end of the
 * row. The toggle is always enabled, and its checked state comes only from state.isEnabled. The
 * toggle changes visibly only after the caller updates the state it passes in.
 */
@Composable
fun LmsMapLayerRegion(
    modifier: Modifier = Modifier,
    state: LmsMapLayerRegionUiState,
    onToggle: (Boolean) -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = state.name,
            modifier = Modifier.weight(1F),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle6
        )
        LmsDebugToggle(
            isChecked = state.isEnabled,
            isEnabled = true,
            onToggle = onToggle
        )
    }
}

/**
 * Builds the toggle state for a recent layer. Selection is the inverse of `enabled`: a layer with
 * `enabled = true` comes out with `isOn = false`, and the reverse. The same rule is repeated
 * in each child below and in the returned state, so all three must change together.
 */
fun buildMapLayerToggleUIState(recentLayer: HuntRecentLayer): MapLayerToggleUiState {
    // The when covers both tags. A LayerGroup gets an empty-string parent id and no children. A
    // Layer gets a null parent id and also passes `enabled` through unchanged. For example,
    // enabled = true yields a Layer with isOn = false and enabled = true.
    val child: UICollectionChild = when (recentLayer.tag) {
        HuntRecentLayer.Tag.LayerGroup -> UICollectionChild.LayerGroup(
            id = recentLayer.id,
            isOn = !recentLayer.enabled,
            hasAccess = true,
            metadata = Metadata(
                type = recentLayer.tag.toString(),
                label = recentLayer.displayName,
                description = "",
                thumbnailUrl = recentLayer.url,
            ),
            parentCollectionId = "",
            children = listOf()
        )

        HuntRecentLayer.Tag.UserLayer -> UICollectionChild.Layer(
            id = recentLayer.id,
            isOn = !recentLayer.enabled,
            hasAccess = true,
            metadata = Metadata(
                type = recentLayer.tag.toString(),
                label = recentLayer.displayName,
                description = "",
                thumbnailUrl = recentLayer.url,
            ),
            parentCollectionId = null,
            enabled = recentLayer.enabled
        )
    }

    // `name` and `parentName` both hold the same display name, and `parentType` is always
    // `STATE`, whatever the layer's tag.
    return MapLayerToggleUiState(
        uniqueId = recentLayer.id,
        name = recentLayer.displayName,
        parentName = recentLayer.displayName,
        parentType = CollectionType.STATE,
        layerPreviewUrl = recentLayer.url,
        isOn = !recentLayer.enabled,
        hasAccess = true,
        layerGroupName = null,
        uiItem = child
    )
}
