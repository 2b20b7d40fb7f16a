package com.galrotra.galrotra.layers.v2.compose.mapcollections

import androidx.annotation.StringRes
import com.galrotra.galrotra.utils.constants.CollectionType

/** A collection row of the layers sheet: its name, how many of its layers are on, and its id. */
data class CollectionItemDisplay(
    val collectionName: String,
    val secondaryText: CollectionItemSecondaryTextDisplay,
    val id: String,
    val collectionType: CollectionType,
)

/** The row's second line: prefix, the bold count of layers on (when [showBolededText]), the total, suffix. */
data class CollectionItemSecondaryTextDisplay(
    @StringRes val prefixTextResId: Int,
    val bolededText: Int,
    val showBolededText: Boolean,
    val textAfterBoldedText: Int,
    @StringRes val suffixTextResId: Int,
)
