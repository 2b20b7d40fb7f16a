package com.galrotra.galrotra.featurequery.overview.compose

/** One stat value with its units, if any. */
data class OverviewStatDisplay(
    val value: String,
    val units: String? = null,
)
