/*
 * Exposes the manager's activity mode to the UI and forwards mode changes to it from
 * viewModelScope, so a pending change is cancelled once the ViewModel is cleared.
 */
package com.galrotra.backcountry.activitymode.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.backcountry.activitymode.ActivityMode
import com.galrotra.backcountry.activitymode.ActivityModeManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ActivityModeViewModel @Inject constructor(
    private val activityModeManager: ActivityModeManager,
) : ViewModel() {
    /**
     * Holds the manager's own flow, not a copy, so changes made through the manager elsewhere also
     * reach observers here.
     */
    val currentActivityMode: StateFlow<ActivityMode?> = activityModeManager.currentActivityMode

    fun setActivityMode(
        mode: ActivityMode,
        origin: String,
        contentTypename: String? = null,
        isCardFullHeight: Boolean? = null,
    ) {
        viewModelScope.launch {
            // A null contentTypename is sent as an empty string, while isCardFullHeight is passed
            // through unchanged, null included.
            activityModeManager.setActivityMode(
                mode = mode,
                origin = origin,
                contentTypename = contentTypename.orEmpty(),
                isCardFullHeight = isCardFullHeight,
            )
        }
    }
}
