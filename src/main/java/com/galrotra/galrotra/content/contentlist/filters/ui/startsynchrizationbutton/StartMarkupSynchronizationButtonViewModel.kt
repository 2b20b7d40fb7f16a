/*
 * Mirrors the synchronizer's markup-sync running flag into button state and starts a markup resync
 * on click. State is seeded from the synchronizer's current values, then rebuilt on each change of
 * the running flag. The last-sync text is re-read at each such change, so it refreshes when a sync
 * starts or finishes.
 */
package com.galrotra.galrotra.content.contentlist.filters.ui.startsynchrizationbutton

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.galrotra.content.contentlist.filters.lastSyncString
import com.galrotra.galrotra.sync.Synchronizer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class StartMarkupSynchronizationButtonViewModel(
    private val applicationContext: Context,
    private val synchronizer: Synchronizer,
) : ViewModel() {

    /**
     * Seeded from current values so collectors get correct state before the collector below first
     * runs.
     */
    private val _state = MutableStateFlow(
        StartMarkupSynchronizationButtonState(
            isSynchronizationRunning = synchronizer.markupsSynchronizing.value,
            lastSyncedDate = synchronizer.latestMarkupSyncDate.lastSyncString(applicationContext),
        ),
    )

    val state: StateFlow<StartMarkupSynchronizationButtonState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // Runs until viewModelScope is cancelled; the sync date is re-read here, not observed
            // separately.
            synchronizer.markupsSynchronizing.collect { isSynchronizing ->
                _state.update {
                    it.copy(
                        isSynchronizationRunning = isSynchronizing,
                        lastSyncedDate = synchronizer.latestMarkupSyncDate.lastSyncString(
                            applicationContext,
                        ),
                    )
                }
            }
        }
    }

    fun onSyncClick() {
        // Clicks while a markup sync is running do nothing.
        if (!synchronizer.markupsSynchronizing.value) synchronizer.resyncMarkups()
    }
}
