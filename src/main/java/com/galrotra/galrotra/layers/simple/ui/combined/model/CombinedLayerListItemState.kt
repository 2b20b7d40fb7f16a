package com.galrotra.galrotra.layers.simple.ui.combined.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.galrotra.marketing.MarketingEvent

/**
 * One layer of a layer sheet's list, found by its [title]; [layerToggleClickHandler] takes the
 * title, the state before the click and where it came from.
 */
data class CombinedLayerListItemState(
    @param:StringRes val title: Int,
    @param:StringRes val abbrTitle: Int = title,
    @param:DrawableRes val thumbnailDrawable: Int,
    val isChecked: Boolean,
    val isLocked: Boolean,
    val layerToggleClickHandler: (Int, Boolean, MarketingEvent.LayerToggled.ToggledFrom) -> Unit,
    val detailsClickHandler: (Int) -> Unit,
)
