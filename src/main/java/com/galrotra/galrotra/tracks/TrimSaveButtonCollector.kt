/*
 * Mirrors each emitted Boolean onto the save button's enabled state, and drops emissions that
 * arrive while the fragment has no view binding.
 */
package com.galrotra.galrotra.tracks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class TrimSaveButtonCollector(
    private val scope: CoroutineScope,
    private val fragment: TrimTrackFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.viewBinding?.trimTrackSaveButton?.isEnabled = value
    }
}
