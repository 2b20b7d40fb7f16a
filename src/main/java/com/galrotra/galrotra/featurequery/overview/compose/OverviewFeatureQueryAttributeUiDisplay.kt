package com.galrotra.galrotra.featurequery.overview.compose

/** One attribute of a queried layer: name, value, whether it can be copied, and whether it ends the layer. */
data class OverviewFeatureQueryAttributeUiDisplay(
    val displayName: String,
    val displayValue: String,
    val showCopy: Boolean = false,
    val isLastItem: Boolean = false,
)
