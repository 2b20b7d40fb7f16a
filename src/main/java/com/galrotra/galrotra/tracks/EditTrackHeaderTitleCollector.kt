/*
 * Sets the header save view's title from each emitted wrapper, resolving the text with the
 * fragment's context.
 */
package com.galrotra.galrotra.tracks

import com.galrotra.core.ui.string.SpannableStringWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class EditTrackHeaderTitleCollector(
    private val scope: CoroutineScope,
    private val fragment: EditTrackFragmentV2,
) : FlowCollector<SpannableStringWrapper> {
    override suspend fun emit(value: SpannableStringWrapper) {
        // Nothing is set when the header view is null, and requireContext throws if the fragment
        // has no context.
        fragment.headerSaveView?.title = value.value(fragment.requireContext())
    }
}
