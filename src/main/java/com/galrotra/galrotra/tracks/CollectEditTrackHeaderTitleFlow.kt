/*
 * Collects the title flow until the receiver scope is cancelled, passing each wrapper to a
 * collector that sets the header save view's title.
 */
package com.galrotra.galrotra.tracks

import com.galrotra.core.ui.string.SpannableStringWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.collectEditTrackHeaderTitleFlow(
    flow: Flow<SpannableStringWrapper>,
    fragment: EditTrackFragmentV2
) {
    flow.collect(EditTrackHeaderTitleCollector(this, fragment))
}
