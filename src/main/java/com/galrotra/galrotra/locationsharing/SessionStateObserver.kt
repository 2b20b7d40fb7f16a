/*
 * Logs each session state and routes it by type. An Active state combines the
 * bad-connectivity-threshold flow with the online flow and hands each pair of latest values to
 * handleActiveSessionFlags. A NotActive state passes its error to handleNotActiveState.
 */
package com.galrotra.galrotra.locationsharing

import com.galrotra.core.log.Log
import com.galrotra.locationsharing.api.SessionState

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/**
 * Handles session state changes.
 */
internal suspend fun LocationSharingForegroundService.observeSessionState(state: SessionState) {
    Log.d(message = "✅ Service received session state: ${state::class.simpleName}", tag = "OnXLocationSharing")
    when (state) {
        is SessionState.Active -> {
            // Combine emits only once both flows have produced a value. collectLatest cancels a
            // still-running handler when a newer pair arrives, and this call suspends for as long
            // as either flow keeps emitting.
            combine(
                locationSharingRepository.getBadConnectivityThresholdReached(),
                connectivityUtils.onlineFlow,
                ::Pair,
            ).collectLatest { (badConnectivityReached, online) ->
                handleActiveSessionFlags(
                    sessionState = state,
                    flags = Pair(badConnectivityReached, online),
                )
            }
        }

        is SessionState.NotActive -> {
            handleNotActiveState(state.error)
        }
    }
}
