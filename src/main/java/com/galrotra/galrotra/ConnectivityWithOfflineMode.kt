package com.galrotra.galrotra

import com.galrotra.core.network.connectivity.Connectivity
import com.galrotra.core.network.connectivity.OfflineMode

/**
 * Pairs [Connectivity] with [OfflineMode] for a single
 * [combine](kotlinx.coroutines.flow.combine) step.
 */
internal suspend fun connectivityWithOfflineMode(
    connectivity: Connectivity,
    offlineMode: OfflineMode,
) = connectivity to offlineMode
