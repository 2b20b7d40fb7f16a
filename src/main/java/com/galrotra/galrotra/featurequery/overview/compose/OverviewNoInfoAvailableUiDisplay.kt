package com.galrotra.galrotra.featurequery.overview.compose

/** Shown when the query found no layer to describe. */
class OverviewNoInfoAvailableUiDisplay
