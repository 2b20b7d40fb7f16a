package com.galrotra.galrotra.featurequery.overview.compose

/** The names of the trails near a queried point that has no layer of its own. */
data class OverviewNearbyTrailsPreviewDisplay(val trailNames: List<String>)
