package com.galrotra.galrotra.featurequery.overview.compose

/** The title row of one queried layer: its name, thumbnail and whether the layer is shown. */
data class OverviewFeatureQueryAttributeTitleUiDisplay(
    val title: String,
    val imageUrl: String?,
    val stylesheetLayerId: String?,
    val isLayerOn: Boolean,
)
