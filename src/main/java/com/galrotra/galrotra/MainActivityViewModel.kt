package com.galrotra.galrotra

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.identity.domain.User
import com.galrotra.map.CompassMargins
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * State and requests of the main (map) screen shared by [MainActivity] and the fragments it hosts:
 * the signed-in user, map compass state and the screen requests the activity carries out.
 */
@HiltViewModel
class MainActivityViewModel @Inject constructor(
    identityClient: IdentityClient,
) : ViewModel() {

    /** The signed-in user; null until the identity client has read the stored tokens, or when signed out. */
    val userFlow: StateFlow<User?> = identityClient.userFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _haveShownNoGpsModal = MutableStateFlow(false)

    /** Whether the "no GPS on this device" dialog was shown in this session (it is shown once). */
    val haveShownNoGpsModal: StateFlow<Boolean> = _haveShownNoGpsModal.asStateFlow()

    fun shownNoGpsModal() {
        _haveShownNoGpsModal.value = true
    }

    private val _compassMargins = MutableStateFlow<CompassMargins?>(null)

    /** Margins the map compass must keep from overlays (navigation UI); null until first set. */
    val compassMargins: StateFlow<CompassMargins?> = _compassMargins.asStateFlow()

    fun setCompassMargins(margins: CompassMargins) {
        _compassMargins.value = margins
    }

    private val _mapCompassVisible = MutableStateFlow(true)

    /** Whether the map shows its compass (hidden while an activity mode is being switched on). */
    val mapCompassVisible: StateFlow<Boolean> = _mapCompassVisible.asStateFlow()

    fun showMapCompass(shouldShow: Boolean) {
        _mapCompassVisible.value = shouldShow
    }

    private val _upgradeAccountRequests = MutableSharedFlow<UpgradeAccountRequest>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /** Requests to open the purchase screen, with the analytics source and the feature that asked. */
    val upgradeAccountRequests: SharedFlow<UpgradeAccountRequest> = _upgradeAccountRequests.asSharedFlow()

    fun requestUpgradeAccount(analyticsSource: String, sourceMenuItem: String?) {
        _upgradeAccountRequests.tryEmit(UpgradeAccountRequest(analyticsSource, sourceMenuItem))
    }

    data class UpgradeAccountRequest(val analyticsSource: String, val sourceMenuItem: String?)
}
