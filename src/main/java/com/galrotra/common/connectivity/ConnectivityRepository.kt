package com.galrotra.common.connectivity

import androidx.lifecycle.LiveData
import com.galrotra.common.utils.constants.NetworkType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The device's network state, and whether the app should behave as offline. */
interface ConnectivityRepository {
    val currentNetworkStatus: LiveData<NetworkType>

    val currentNetworkStatusState: StateFlow<NetworkType>

    /** True when there is no network or the user chose offline mode. */
    val shouldBeConsideredOffline: LiveData<Boolean>

    val shouldBeConsideredOfflineFlow: Flow<Boolean>

    /** Emits true while the app is online: a network is up and offline mode is off. */
    fun isOnlineMode(): Flow<Boolean>
}
