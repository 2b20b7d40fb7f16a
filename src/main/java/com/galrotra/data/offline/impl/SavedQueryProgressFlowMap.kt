/*
 * Adapts a flow of saved-query sets into a flow of OfflineContentState. Each set goes to the
 * matching collector, which computes progress and error.
 */
package com.galrotra.data.offline.impl

import com.galrotra.core.supergraph.domain.SavedQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SavedQueryProgressFlowMap(
    private val flow: Flow<Set<SavedQuery>>,
) : Flow<OfflineContentState> {
    override suspend fun collect(collector: FlowCollector<OfflineContentState>) {
        flow.collect(SavedQueryProgressFlowMapCollector(collector))
    }
}
