/*
 * Keeps the header save view's title in step with a SpannableStringWrapper flow. Collection is
 * tied to the owner's lifecycle: it stops when the owner falls below the given state and starts
 * again on return.
 */
package com.galrotra.galrotra.tracks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.core.ui.string.SpannableStringWrapper
import kotlinx.coroutines.flow.Flow

private suspend fun collectEditTrackHeaderTitleOnLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<SpannableStringWrapper>,
    fragment: EditTrackFragmentV2
) {
    owner.repeatOnLifecycle(state) {
        collectEditTrackHeaderTitleFlow(
            flow,
            fragment
        )
    }
}
