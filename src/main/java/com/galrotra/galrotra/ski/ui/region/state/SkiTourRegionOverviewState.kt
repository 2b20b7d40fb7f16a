package com.galrotra.galrotra.ski.ui.region.state

/** A ski region's overview card: loading, offline (nothing could be fetched), and what it shows. */
data class SkiTourRegionOverviewState(
    val isLoading: Boolean,
    val isOffline: Boolean,
    val offlineContent: SkiTourRegionOfflineContent?,
    val onlineContent: SkiTourRegionOnlineContent?,
)
