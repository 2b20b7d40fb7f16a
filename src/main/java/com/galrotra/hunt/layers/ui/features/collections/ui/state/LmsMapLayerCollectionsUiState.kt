/*
 * Holds one immutable snapshot of the map layer collections screen: recent layers, layer toggles,
 * collections and regions, plus flags for the no-state banner and two features.
 */
package com.galrotra.hunt.layers.ui.features.collections.ui.state

import com.galrotra.hunt.layers.data.HuntRecentLayer
import com.galrotra.hunt.layers.ui.common.layer.state.MapLayerToggleUiState
import com.galrotra.galrotra.layers.v2.compose.mapcollections.CollectionItemDisplay

data class LmsMapLayerCollectionsUiState(
    val recentLayers: List<HuntRecentLayer>,
    val layers: List<MapLayerToggleUiState>,
    val collections: List<CollectionItemDisplay>,
    val regions: List<LmsMapLayerRegionUiState>,
    val shouldShowNoStateSelectedBanner: Boolean,
    val activeLayersFeatureEnabled: Boolean,
    val recentLayersFeatureEnabled: Boolean,
)
