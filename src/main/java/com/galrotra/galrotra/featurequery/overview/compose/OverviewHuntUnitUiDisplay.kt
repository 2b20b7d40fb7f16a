package com.galrotra.galrotra.featurequery.overview.compose

/** A hunt unit row: name, unit, thumbnail and the state with its colour. */
data class OverviewHuntUnitUiDisplay(
    val name: String,
    val unit: String,
    val imageUrl: String?,
    val state: String?,
    val stateColor: String?,
)
