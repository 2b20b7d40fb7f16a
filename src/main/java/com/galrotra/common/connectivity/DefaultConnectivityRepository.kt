/*
 * Derives the app's connectivity views from ConnectivityUtils. The network type is kept in a
 * StateFlow held by a private scope and mirrored into LiveData. The offline flag combines raw
 * online state with offline mode, and isOnlineMode is its negation.
 */
package com.galrotra.common.connectivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.galrotra.common.utils.constants.NetworkType
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.core.network.connectivity.OfflineMode
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** [ConnectivityRepository] over the device's connectivity and the app's offline mode. */
@Singleton
class DefaultConnectivityRepository @Inject constructor(
    private val connectivityUtils: ConnectivityUtils,
) : ConnectivityRepository {
    /**
     * This scope lives as long as the singleton. SupervisorJob keeps one failed collector from
     * cancelling the others, and Dispatchers.Default is why the LiveData mirror uses postValue.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Eagerly starts collecting at construction. The current connectivity snapshot supplies a
     * valid value before the first emission.
     */
    override val currentNetworkStatusState: StateFlow<NetworkType> = connectivityUtils.connectivityFlow
        .map { it.toNetworkType() }
        .stateIn(scope, SharingStarted.Eagerly, connectivityUtils.connectivity.toNetworkType())

    // Kept current without observers, as callers read its value directly.
    override val currentNetworkStatus: LiveData<NetworkType> = MutableLiveData(currentNetworkStatusState.value).also { live ->
        scope.launch { currentNetworkStatusState.collect { live.postValue(it) } }
    }

    /**
     * Being online with offline mode OFF gives false, and any other offline mode gives true even
     * when connected. This is a cold flow, so each collector runs its own combine, and it emits
     * only after both sources have emitted.
     */
    override val shouldBeConsideredOfflineFlow: Flow<Boolean> =
        combine(connectivityUtils.onlineFlow, connectivityUtils.offlineModeFlow) { online, mode -> !online || mode != OfflineMode.OFF }

    /**
     * asLiveData collects only while the LiveData has active observers.
     */
    override val shouldBeConsideredOffline: LiveData<Boolean> = shouldBeConsideredOfflineFlow.asLiveData()

    override fun isOnlineMode(): Flow<Boolean> = shouldBeConsideredOfflineFlow.map { !it }

    /**
     * Connected is checked first: disconnected gives NOT_CONNECTED whatever metered says,
     * connected and unmetered gives UNMETERED, and connected and metered gives CONNECTED.
     */
    private fun com.galrotra.core.network.connectivity.Connectivity.toNetworkType() = when {
        !connected -> NetworkType.NOT_CONNECTED
        !metered -> NetworkType.UNMETERED
        else -> NetworkType.CONNECTED
    }
}
