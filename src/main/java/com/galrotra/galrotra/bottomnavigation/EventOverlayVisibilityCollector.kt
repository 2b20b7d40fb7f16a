/*
 * Collects nullable booleans and shows or hides the fragment's event debugger overlay to match
 * each value.
 */
package com.galrotra.galrotra.bottomnavigation

import androidx.core.view.isVisible

import kotlinx.coroutines.flow.FlowCollector

class EventOverlayVisibilityCollector<T>(
    private val fragment: BottomNavigationFragment,
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        with(fragment) {
            // A null value leaves the overlay untouched, as does a missing binding.
            value ?: return
            viewBinding?.overlayEventDebugger?.isVisible = value
        }
    }
}
