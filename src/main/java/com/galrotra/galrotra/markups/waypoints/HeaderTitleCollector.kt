/*
 * Writes each emitted header title into the fragment's save header view, resolved against the
 * fragment's context.
 */
package com.galrotra.galrotra.markups.waypoints

import com.galrotra.core.ui.string.SpannableStringWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Collects header title updates and applies them to [fragment]. */
class HeaderTitleCollector(
    private val scope: CoroutineScope,
    private val fragment: CreateEditWaypointFragment,
) : FlowCollector<SpannableStringWrapper> {
    override suspend fun emit(value: SpannableStringWrapper) {
        // The update is skipped when headerSaveView is null; requireContext throws if the fragment
        // is detached.
        fragment.headerSaveView?.setTitle(value.value(fragment.requireContext()))
    }
}
