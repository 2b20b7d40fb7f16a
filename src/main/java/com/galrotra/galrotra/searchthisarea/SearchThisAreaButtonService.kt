/*
 * Shares search-this-area state across screens: a one-shot request event, a visibility flag that
 * each request resets to hidden, and a pixel offset from the top.
 */
package com.galrotra.galrotra.searchthisarea

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SearchThisAreaButtonService(private val scope: CoroutineScope) {
    private val _staRequested = MutableSharedFlow<Unit>()
    val staRequested = _staRequested.asSharedFlow()

    private val _staVisible = MutableStateFlow(false)
    val staVisible = _staVisible.asStateFlow()

    // A global event handler to pass offset from top to VMs
    private val _topOffset = MutableStateFlow(0)
    val topOffset = _topOffset.asStateFlow()

    fun updateTopOffset(offsetPx: Int) {
        _topOffset.value = offsetPx
    }

    /**
     * With no replay or buffer, a request emitted while nothing collects staRequested is lost, and
     * the flag is hidden only after current collectors take the event.
     */
    fun searchThisAreaRequested() = scope.launch {
        _staRequested.emit(Unit)
        _staVisible.emit(false)
    }

    fun showSTA(show: Boolean) = scope.launch {
        _staVisible.emit(show)
    }
}
