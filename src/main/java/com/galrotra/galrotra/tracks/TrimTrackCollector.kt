/*
 * Draws each track the trim screen saves on the map in its trimmed shape.
 */
package com.galrotra.galrotra.tracks

import com.galrotra.markups.data.entity.Markup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class TrimTrackCollector(
    private val scope: CoroutineScope,
    private val fragment: TrimTrackFragment,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        fragment.mapViewModel.addDisplayedMarkup(value as Markup)
    }
}
