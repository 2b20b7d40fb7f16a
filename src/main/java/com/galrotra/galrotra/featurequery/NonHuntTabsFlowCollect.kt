/*
 * Collects a stream of trail report states into a collector that shows or hides the trail reports
 * tab on the given fragment.
 */
package com.galrotra.galrotra.featurequery

import com.galrotra.galrotra.trailreports.TrailReportsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class NonHuntTabsFlowCollect(
    private val flow: Flow<TrailReportsState>,
    private val fragment: MapQueryFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect(NonHuntTabsTrailReportsCollector(scope, fragment))
    }
}
