/*
 * A view model that exposes a photo filter access flag, which starts out false.
 */
package com.galrotra.galrotra.trailcameras

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class TrailCameraPhotoOrderViewModel : ViewModel() {
    val photoFilterAccessEnabled = MutableStateFlow(false)

    fun resetPhotoOrder() {}
}
