package com.galrotra.galrotra.ski.ui.zone

import com.galrotra.core.network.connectivity.ConnectivityUtils
import kotlinx.coroutines.flow.collectLatest

// Refetches zone data whenever the device comes online; the first emission always triggers a fetch.
internal suspend fun SkiTourZoneOverviewViewModel.observeOnlineState(connectivityUtils: ConnectivityUtils) {
    connectivityUtils.onlineFlow.collectLatest { isOnline ->
        if (!launchedInitialDataJob.getAndSet(true) || isOnline) {
            fetchZoneData()
        }
    }
}
