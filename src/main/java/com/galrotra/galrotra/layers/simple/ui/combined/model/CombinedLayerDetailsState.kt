/*
 * Holds one layer's details page data: lock and checked flags, plus callbacks for going back and
 * toggling the layer.
 */
package com.galrotra.galrotra.layers.simple.ui.combined.model

import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.variantconfig.VariantConfigContract

/**
 * withLayerToggled sets isChecked when layer.value matches the toggled id, and clears it when
 * another layer in its exclusive group is checked.
 */
data class CombinedLayerDetailsState(
    val layer: VariantConfigContract.LayerType,
    val requiredSubscription: Int?,
    val isLocked: Boolean,
    val isChecked: Boolean,
    val backClickHandler: () -> Unit,
    val layerToggleClickHandler: (Int, Boolean, MarketingEvent.LayerToggled.ToggledFrom) -> Unit,
)
