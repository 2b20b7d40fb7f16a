/*
 * Describes one region entry: its id, name, enabled and available flags, and its collection child.
 */
package com.galrotra.hunt.layers.ui.features.collections.ui.state

import com.galrotra.hunt.layers.domain.UICollectionChild

data class LmsMapLayerRegionUiState(
    val id: String,
    val name: String,
    val isEnabled: Boolean,
    val isAvailable: Boolean,
    val uiChild: UICollectionChild,
)
