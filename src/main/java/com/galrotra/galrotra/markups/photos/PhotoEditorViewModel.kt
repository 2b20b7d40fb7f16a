/*
 * Holds whether deleting photos is allowed, as a StateFlow that starts false. setDeleteEnabled
 * writes it, and the photo editor dialog collects it to enable its delete button.
 */
package com.galrotra.galrotra.markups.photos

import androidx.lifecycle.ViewModel
import com.galrotra.common.connectivity.ConnectivityRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PhotoEditorViewModel(val connectivityRepository: ConnectivityRepository) : ViewModel() {
    private val _deleteEnabled = MutableStateFlow(false)
    val deleteEnabled: StateFlow<Boolean> = _deleteEnabled.asStateFlow()

    fun setDeleteEnabled(enabled: Boolean) {
        _deleteEnabled.value = enabled
    }
}
