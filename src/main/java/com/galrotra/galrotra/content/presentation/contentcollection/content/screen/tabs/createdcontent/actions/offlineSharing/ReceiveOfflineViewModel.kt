/*
 * Holds the UI state for receiving content offline and starts or stops discovery through the
 * offline sharing manager. On creation it sets whether the primary button is disabled from the
 * subscription check, then keeps copying the manager's remaining service time into state. A share
 * request reads the first emission of account info. When the network is available and that info is
 * not valid, it raises the missing-name flag instead of starting discovery.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.actions.offlineSharing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.galrotra.account.usecases.FetchAccountInfoUseCase
import com.galrotra.galrotra.account.usecases.UserInfoState
import com.galrotra.galrotra.content.domain.useCase.viewer.GetViewerHasBasicSubscriptionUseCase
import com.galrotra.galrotra.sharing.offline.data.OfflineSharingManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ReceiveOfflineViewModel @Inject constructor(
    private val offlineSharingManager: OfflineSharingManager,
    private val fetchAccountInfo: FetchAccountInfoUseCase,
    private val getViewerHasBasicSubscriptionUseCase: GetViewerHasBasicSubscriptionUseCase
) : ViewModel() {
    private val _state = MutableStateFlow(initialReceiveOfflineState())
    val state: StateFlow<ReceiveOfflineState> = _state.asStateFlow()

    /**
     * A getter, so the manager's list is read again on every access.
     */
    val requiredPermissions: List<String> get() = offlineSharingManager.requiredPermissions

    fun shareRequested(hasNetworkConnectivity: Boolean) {
        viewModelScope.launch {
            // If the flow completes without emitting, firstOrNull yields null and nothing happens:
            // no state change and no discovery.
            fetchAccountInfo().firstOrNull()?.let {
                // Without network, invalid account info does not block, and discovery starts
                // anyway.
                if (it !is UserInfoState.Valid && hasNetworkConnectivity) {
                    _state.update { it.copy(missingName = true, dismissedSettingsDialog = false) }
                } else {
                    _state.update {
                        it.copy(missingName = false, dismissedSettingsDialog = false)
                    }
                    startDiscovery()
                }
            }
        }
    }
    /**
     * Both shareRequested and dismissedSettingsDialog put this flag back to false.
     */
    fun nearbyPermissionDenied() = _state.update { it.copy(dismissedSettingsDialog = true) }
    fun dismissedSettingsDialog() = _state.update { it.copy(dismissedSettingsDialog = false) }
    fun missingNameAlertHandled() = _state.update { it.copy(missingName = false) }

    fun startDiscovery() {
        offlineSharingManager.startDiscovery()
    }
    fun stopDiscovery() {
        offlineSharingManager.stopDiscovery()
        viewModelScope.launch {
            _state.update { it.initialWithCurrentEnabledValue() }
        }
    }

    init {
        viewModelScope.launch {
            val hasSubscriptionAccess = getViewerHasBasicSubscriptionUseCase()
            _state.update {
                it.copy(disablePrimaryButton = !hasSubscriptionAccess)
            }

            // collect suspends for as long as the flow runs, so this coroutine lasts until
            // viewModelScope is cancelled. The subscription update above always lands first.
            offlineSharingManager.remainingServiceMillis.collect { millis ->
                _state.update { it.copy(remainingServiceMillis = millis) }
            }
        }
    }
}
