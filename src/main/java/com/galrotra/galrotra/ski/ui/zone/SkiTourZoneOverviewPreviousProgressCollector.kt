/*
 * Passes each offline progress value to the view model along with the value before it, so download
 * events can be based on the change between the two.
 */
package com.galrotra.galrotra.ski.ui.zone

import com.galrotra.data.offline.offlinecontent.OfflineContentProgress
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

private class SkiTourZoneOverviewPreviousProgressCollector(
    private val previousProgress: Ref.ObjectRef<OfflineContentProgress?>,
    private val model: SkiTourZoneOverviewViewModel,
) : FlowCollector<OfflineContentProgress?> {
    override suspend fun emit(value: OfflineContentProgress?) {
        val previous = previousProgress.element
        // Read the old value before overwriting the shared ref, or both arguments would be the new
        // value; on the first emission, previous is whatever the ref was created with.
        previousProgress.element = value
        model.maybeSendDownloadEvents(previous, value)
    }
}
