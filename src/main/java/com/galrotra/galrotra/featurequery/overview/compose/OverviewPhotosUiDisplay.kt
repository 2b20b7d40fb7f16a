package com.galrotra.galrotra.featurequery.overview.compose

import com.galrotra.galrotra.photo.IViewablePhoto

/** The place's photo strip; hideHeader drops its title. */
data class OverviewPhotosUiDisplay(
    val photos: List<IViewablePhoto>,
    val hideHeader: Boolean = false,
)
