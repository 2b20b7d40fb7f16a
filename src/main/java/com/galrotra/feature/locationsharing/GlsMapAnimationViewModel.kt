/*
 * Relays one-shot map camera requests from any caller to whoever collects animationRequests.
 * onAnimation logs each request and pushes it into a shared flow that keeps no replay, so
 * collectors that subscribe later never see earlier requests.
 */
package com.galrotra.feature.locationsharing

import androidx.lifecycle.ViewModel
import com.galrotra.core.log.Log
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@HiltViewModel
class GlsMapAnimationViewModel @Inject constructor() : ViewModel() {

    sealed interface AnimationRequest {
        data class PanAndZoom(val memberId: String) : AnimationRequest
        data class PanOnly(val memberId: String) : AnimationRequest
        data object FitAllMembers : AnimationRequest
    }

    /**
     * With one buffer slot and DROP_OLDEST, tryEmit never fails; a slow collector only sees the
     * newest pending request.
     */
    private val _animationRequests =
        MutableSharedFlow<AnimationRequest>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

    val animationRequests: SharedFlow<AnimationRequest> = _animationRequests.asSharedFlow()

    fun onAnimation(request: AnimationRequest) {
        Log.d(message = "map animation request: $request", tag = "OnXLocationSharing")
        _animationRequests.tryEmit(request)
    }
}
