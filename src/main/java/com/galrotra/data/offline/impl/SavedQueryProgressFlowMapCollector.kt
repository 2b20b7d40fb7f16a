/*
 * Summarises each set of saved queries as an OfflineContentState for the downstream collector. The
 * state holds progress from the queries, an error when any query failed, and no map size.
 */
package com.galrotra.data.offline.impl

import com.galrotra.core.network.ApiException
import com.galrotra.core.supergraph.domain.SavedQuery
import com.galrotra.core.supergraph.domain.SavedQueryState
import com.galrotra.data.offline.offlinecontent.OfflineContentProgress
import kotlinx.coroutines.flow.FlowCollector

internal class SavedQueryProgressFlowMapCollector<T>(
    private val collector: FlowCollector<OfflineContentState>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            OfflineContentState(
                progress = if ((value as Set<SavedQuery>).isEmpty()) {
                    0f
                } else {
                    value.toSyncProgress()
                },
                error = if (value.any { query -> query.state == SavedQueryState.FAILED }) {
                    OfflineContentProgress.Error.Unexpected(ApiException("Saved query sync failed"))
                } else {
                    null
                },
                downloadedMapSize = null,
            ),
        )
    }
}
