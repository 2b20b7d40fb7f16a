/*
 * Hands the service's debounced visibility flow unchanged to the UI through a ViewModel.
 */
package com.galrotra.galrotra.loadingIndicator

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

class LoadingIndicatorViewModel(
    loadingIndicatorService: LoadingIndicatorService
) : ViewModel() {
    val indicatorVisible: StateFlow<Boolean> = loadingIndicatorService.indicatorVisible
}
