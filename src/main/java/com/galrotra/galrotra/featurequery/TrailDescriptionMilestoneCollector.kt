/*
 * Flow collector that marks the TRAIL_DESCRIPTION milestone task complete on the fragment's
 * checklist view model whenever an emitted trail reports state carries a non-blank entity id.
 */
package com.galrotra.galrotra.featurequery

import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.galrotra.milestones.domain.TaskType
import com.galrotra.galrotra.trailreports.TrailReportsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Notifies completion of the TRAIL_DESCRIPTION milestone task when the state has an entity id. */
class TrailDescriptionMilestoneCollector<T>(
    private val fragment: MapQueryContainerFragment,
    private val scope: CoroutineScope
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val state = value as TrailReportsState
        // Null or blank ids are skipped; each state with an id notifies again, as no earlier call
        // is remembered.
        if (state.entityId.isNotNullNorBlank()) {
            fragment.milestoneChecklistViewModel.notifyTaskComplete(
                TaskType.TRAIL_DESCRIPTION
            )
        }
    }
}
