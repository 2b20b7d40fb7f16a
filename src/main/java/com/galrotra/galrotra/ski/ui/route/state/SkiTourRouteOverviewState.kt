package com.galrotra.galrotra.ski.ui.route.state

/** A ski route's overview card: loading, offline (nothing could be fetched), and what it shows. */
data class SkiTourRouteOverviewState(
    val isLoading: Boolean,
    val isOffline: Boolean,
    val offlineContent: SkiTourRouteOfflineContent?,
    val onlineContent: SkiTourRouteOnlineContent?,
)
