/*
 * Turns download failures into alert state for the UI. The use case's flow is collected from init
 * in viewModelScope, and each emission overwrites a single held error. stateFlow maps that held
 * value to OfflineContentDownloadAlertState and starts with a null error. Dismissing through
 * onAction clears the held error until the next failure arrives.
 */
package com.galrotra.feature.offline.download.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.data.offline.offlinecontent.OfflineContentProgress
import com.galrotra.feature.offline.download.ObserveContentDownloadFailuresUseCase
import com.galrotra.ui.viewmodel.forViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Observes [ObserveContentDownloadFailuresUseCase] and surfaces new failures via a single stream of
 * [OfflineContentDownloadAlertState] events. Emits a state on each new failure (collapsing
 * simultaneous failures into the most recent one) and a null-error state on dismissal.
 */
@HiltViewModel
internal class OfflineContentDownloadAlertViewModel @Inject constructor(
    observeContentDownloadFailuresUseCase: ObserveContentDownloadFailuresUseCase,
) : ViewModel() {
    /**
     * Holds at most one error, so a newer failure replaces one not yet dismissed; setting an equal
     * error again emits no new state.
     */
    private val errorFlow = MutableStateFlow<OfflineContentProgress.Error?>(null)

    val stateFlow: StateFlow<OfflineContentDownloadAlertState> =
        errorFlow
            .map { OfflineContentDownloadAlertState(it) }
            .stateIn(viewModelScope, SharingStarted.forViewModel, OfflineContentDownloadAlertState(null))

    init {
        // Collection starts at construction and stops when viewModelScope is cancelled.
        observeContentDownloadFailuresUseCase()
            .onEach { error -> errorFlow.update { error } }
            .launchIn(viewModelScope)
    }

    /**
     * DismissError sets the held error to null, which yields a null-error state.
     */
    fun onAction(action: OfflineContentDownloadAlertAction) {
        when (action) {
            is OfflineContentDownloadAlertAction.DismissError -> errorFlow.update { null }
        }
    }
}
