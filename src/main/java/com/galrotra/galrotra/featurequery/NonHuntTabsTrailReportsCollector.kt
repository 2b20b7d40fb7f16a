/*
 * Sets the fragment's trail reports tab from each emitted trail report state.
 */
package com.galrotra.galrotra.featurequery

import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.galrotra.trailreports.TrailReportsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class NonHuntTabsTrailReportsCollector(
    private val scope: CoroutineScope,
    private val fragment: MapQueryFragment
) : FlowCollector<TrailReportsState> {
    /**
     * The flag passed is the negation of entityId.isNotNullNorBlank(); every emission re-applies
     * it, so the tab follows the latest state.
     */
    override suspend fun emit(value: TrailReportsState) {
        fragment.addOrRemove(
            FeatureQueryStatePagerAdapter.FragmentType.TRAIL_REPORTS,
            !value.entityId.isNotNullNorBlank()
        )
    }
}
