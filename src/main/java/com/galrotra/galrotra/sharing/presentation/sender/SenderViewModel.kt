/*
 * Keeps the share-sending screen's state in one MutableStateFlow and feeds it from collectors that
 * init starts in viewModelScope: the tips preference, the offline manager's countdown and device
 * list, a one-time collaborative-folders check, and connectivity. handleUIEvent either edits that
 * state directly or passes one-off signals through shared flows for navigation, settings and
 * recipient choice. Advertising calls go to OfflineSharingManager, and their phase is copied into
 * the state. initialize resets advertising to idle, picks a send mode from current connectivity
 * and starts collecting account info.
 */
package com.galrotra.galrotra.sharing.presentation.sender

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.usecases.AreCollaborativeFoldersEnabledUseCase
import com.galrotra.galrotra.sharing.offline.data.OfflineSharingManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SenderViewModel(
    private val offlineSharingManager: OfflineSharingManager,
    private val preferencesDataStore: PreferencesDataSource,
    private val viewerRepository: ViewerRepository,
    private val connectivityUtils: ConnectivityUtils,
    private val areCollaborativeFoldersEnabledUseCase: AreCollaborativeFoldersEnabledUseCase
) : ViewModel() {
    val requiredPermissions: List<String>
        get() = offlineSharingManager.requiredPermissions

    /**
     * Every write goes through update, which retries its lambda atomically, so the several
     * concurrent collectors each change only their own fields without losing another collector's
     * change.
     */
    private val senderState = MutableStateFlow(initialSenderState())
    val senderStateFlow: StateFlow<SenderState> = senderState.asStateFlow()

    /**
     * These shared flows have no replay or buffer, so a value emitted while nothing collects is
     * lost. emit can suspend, which is why each emit below runs inside viewModelScope.launch.
     */
    private val _settingsRequested = MutableSharedFlow<Unit>()
    val settingsRequested: SharedFlow<Unit> = _settingsRequested.asSharedFlow()

    private val _navigate = MutableSharedFlow<NavigationAction>()
    val navigate: SharedFlow<NavigationAction> = _navigate.asSharedFlow()

    private val _selectedRecipient = MutableSharedFlow<String>()
    val selectedRecipient: SharedFlow<String> = _selectedRecipient.asSharedFlow()

    /**
     * Each helper launches its own coroutine, so these four start concurrently rather than one
     * after another.
     */
    init {
        fetchInstructionTips()
        observeOfflineSharingManager()
        observeCollaborativeFolders()
        observeConnectivity()
    }

    fun initialize() {
        stopAdvertising()

        senderState.update { state ->
            state.copy(
                sendMode = if (connectivityUtils.online) {
                    SendMode.LINK
                } else {
                    SendMode.NEARBY
                },
            )
        }

        fetchAccountInfo()
    }

    private fun fetchInstructionTips() {
        viewModelScope.launch {
            // The preference records whether tips are disabled. Instructions show unless it is
            // exactly true, so an unset (null) value and false both show them.
            preferencesDataStore
                .fetchBooleanPreference(
                    "ShareNearbyTipsDisabled"
                ).collect { shouldShowTips ->
                    senderState.update { state ->
                        state.copy(showInstructions = shouldShowTips != true)
                    }
                }
        }
    }

    private fun fetchAccountInfo() {
        viewModelScope.launch {
            // A null viewer leaves both names null. isTrial is read from the repository's current
            // subscription on each emission, not from the emitted viewer.
            viewerRepository.fetchAccountInfo().collect { viewer ->
                senderState.update { state ->
                    state.withAccountDetails(
                        firstName = viewer?.firstName,
                        lastName = viewer?.lastName,
                        isTrial = viewerRepository.subscription?.isTrial(),
                    )
                }
            }
        }
    }

    private fun observeConnectivity() {
        viewModelScope.launch {
            // Each connectivity emission overwrites sendMode, including a mode the user picked.
            // For example, choosing NEARBY and then regaining the network sets it back to LINK.
            connectivityUtils.onlineFlow.collect { online ->
                senderState.update { state ->
                    state.copy(
                        sendMode = if (online) SendMode.LINK else SendMode.NEARBY,
                    )
                }
            }
        }
    }

    fun validatePayload(payload: SharePayload?) {
        // Kotlin's all is true on an empty list, so empty content also shows the failure modal. A
        // null payload or null content takes the else branch and forces NEARBY.
        if (payload?.content?.all { it.isOnServer } == true) {
            // All objects are already on the server
            senderState.update { state ->
                state.copy(showFailureModal = true)
            }
        } else {
            senderState.update { state ->
                state.copy(sendMode = SendMode.NEARBY)
            }
        }
    }

    fun handleUIEvent(event: SenderUIEvent) {
        when (event) {
            is SenderUIEvent.CaratPermissionsSelected -> {
                setShareFolderDropdownYPosition(event.y)
            }
            is SenderUIEvent.NavigationRequested -> {
                viewModelScope.launch {
                    _navigate.emit(event.action)
                }
            }
            is SenderUIEvent.SenderHomeSettingsDialog -> {
                // When the dialog is dismissed without opening settings, the send mode is
                // recomputed from connectivity in the same way as in initialize.
                if (event.openSettings) {
                    viewModelScope.launch { _settingsRequested.emit(Unit) }
                } else {
                    senderState.update { state ->
                        state.copy(
                            sendMode = if (connectivityUtils.online) {
                                SendMode.LINK
                            } else {
                                SendMode.NEARBY
                            },
                        )
                    }
                }
            }
            is SenderUIEvent.SenderHomeLinkSelected -> {
                senderState.update { state ->
                    state.copy(sendMode = SendMode.LINK)
                }
            }
            is SenderUIEvent.SenderHomeNearbySelected -> {
                senderState.update { state ->
                    state.copy(sendMode = SendMode.NEARBY)
                }
            }
            is SenderUIEvent.TryAgainRequested -> {
                // tryAgainTapped stays true until TryAgainHandled clears it, so each tap is seen
                // once by whatever observes the state.
                senderState.update { state ->
                    state.copy(tryAgainTapped = true)
                }
            }
            is SenderUIEvent.TryAgainHandled -> {
                senderState.update { state ->
                    state.copy(tryAgainTapped = false)
                }
            }
            is SenderUIEvent.InstructionsDisableTips -> {
                // State is not touched here; showInstructions changes only through the collector
                // in fetchInstructionTips.
                viewModelScope.launch {
                    preferencesDataStore.editBooleanPreference(
                        "ShareNearbyTipsDisabled",
                        event.disabled
                    )
                }
            }
            is SenderUIEvent.SenderSelectedDevice -> {
                viewModelScope.launch {
                    _selectedRecipient.emit(event.deviceId)
                }
            }
        }
    }

    /**
     * A null y is stored as is, so carrotPosition can be cleared with null.
     */
    fun setShareFolderDropdownYPosition(y: Float?) {
        senderState.update { state ->
            state.copy(carrotPosition = y)
        }
    }

    fun startAdvertising() {
        // The phase is set to ADVERTISING right after the manager call; the countdown collector
        // later moves it to TIMED_OUT.
        offlineSharingManager.startAdvertising()
        senderState.update { state ->
            state.copy(offlineServicePhase = OfflineServicePhase.ADVERTISING)
        }
    }

    fun stopAdvertising() {
        offlineSharingManager.stopAdvertising()
        senderState.update { state ->
            state.copy(offlineServicePhase = OfflineServicePhase.IDLE)
        }
    }

    /**
     * Sending leaves the state unchanged.
     */
    fun sendShare(
        payload: SharePayload,
        deviceId: String
    ) {
        offlineSharingManager.sendContent(
            payload = payload,
            deviceId = deviceId
        )
    }

    private fun observeOfflineSharingManager() {
        // A remaining time below 1 ms ends advertising only if the phase is still ADVERTISING. For
        // a countdown of 1500, 500, 0, the phase turns TIMED_OUT at 0. Later zero values, or a
        // zero while IDLE, leave it as it is.
        offlineSharingManager.remainingServiceMillis
            .onEach { delay ->
                if (delay < 1L && senderStateFlow.value.offlineServicePhase == OfflineServicePhase.ADVERTISING) {
                    senderState.update { state ->
                        state.copy(offlineServicePhase = OfflineServicePhase.TIMED_OUT)
                    }
                }
            }.launchIn(viewModelScope)

        // Each device list replaces the receivers in the state through withReceivers.
        offlineSharingManager.remoteDevices
            .onEach { devices ->
                senderState.update { state ->
                    state.withReceivers(devices)
                }
            }.launchIn(viewModelScope)
    }

    private fun observeCollaborativeFolders() {
        viewModelScope.launch {
            // This suspend call runs once, with disabledForBasic set to false. Its result is
            // stored once and not checked again for the life of this view model.
            val isCollaborativeFoldersEnabled = areCollaborativeFoldersEnabledUseCase(
                disabledForBasic = false,
            )
            senderState.update { state ->
                state.copy(isCollaborativeFoldersEnabled = isCollaborativeFoldersEnabled)
            }
        }
    }

    companion object
}
