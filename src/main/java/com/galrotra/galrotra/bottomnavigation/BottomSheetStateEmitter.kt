/*
 * Hides the fragment's bottom sheet whenever the collected flow emits, ignoring the emitted value
 * itself.
 */
package com.galrotra.galrotra.bottomnavigation

import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class BottomSheetStateEmitter<T>(
    private val scope: CoroutineScope,
    private val fragment: BottomNavigationFragment,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Does nothing while the view binding is null, so values emitted without a view change no
        // state.
        fragment.viewBinding?.let {
            fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }
}
