/*
 * Works out which action-bar controls are enabled from the debug sheet's connection state and
 * event list. The extension reads the subscription and network states once, then turns them into
 * the plain boolean record that the buttons read.
 */
package com.galrotra.hunt.uccliveevents.presentation.features.actionbar.state

import com.galrotra.hunt.uccliveevents.presentation.features.status.state.NetworkUiState
import com.galrotra.hunt.uccliveevents.presentation.features.status.state.SubscriptionUiState
import com.galrotra.hunt.uccliveevents.presentation.state.UCCLiveEventsDebugSheetUiState

data class UCCLiveEventsActionBarState(
    val isConnectEnabled: Boolean,
    val isDisconnectEnabled: Boolean,
    val isClearEnabled: Boolean,
    val isAutoConnectEnabled: Boolean,
)

fun UCCLiveEventsDebugSheetUiState.toActionBarState(): UCCLiveEventsActionBarState {
    val subscription = connectionState.subscriptionState
    val network = connectionState.networkState
    /**
     * Connect needs both an idle subscription and a live network. A DISCONNECTED subscription with
     * any other network state leaves it off.
     */
    val isConnectEnabled = subscription == SubscriptionUiState.DISCONNECTED &&
        network == NetworkUiState.CONNECTED
    val isDisconnectEnabled = subscription == SubscriptionUiState.CONNECTED
    /**
     * Auto-connect is on only while the flag is set and the subscription is in any state except
     * DISCONNECTED.
     */
    val isAutoConnectEnabled = connectionState.autoConnect &&
        subscription != SubscriptionUiState.DISCONNECTED
    return UCCLiveEventsActionBarState(
        isConnectEnabled = isConnectEnabled,
        isDisconnectEnabled = isDisconnectEnabled,
        isClearEnabled = events.isNotEmpty(),
        isAutoConnectEnabled = isAutoConnectEnabled,
    )
}
