/*
 * Enables or disables the track save button to match each emitted Boolean, and does nothing while
 * the view binding is null.
 */
package com.galrotra.galrotra.tracks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class EditTrackSaveButtonCollector(
    private val scope: CoroutineScope,
    private val fragment: EditTrackFragmentV2,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.viewBinding?.editTrackSaveButton?.isEnabled = value
    }
}
