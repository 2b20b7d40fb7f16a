package com.galrotra.galrotra.featurequery.overview.compose

import com.galrotra.common.elevation.data.ElevationProfile

/** The elevation profile of the queried route. */
data class OverviewElevationUiDisplay(val elevationProfile: ElevationProfile)
