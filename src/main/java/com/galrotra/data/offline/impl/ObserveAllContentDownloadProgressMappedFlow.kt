/*
 * Wraps a nullable progress flow so that each value is emitted paired with the association's
 * content id, giving one source for the combined all-content flow.
 */
package com.galrotra.data.offline.impl

import com.galrotra.data.offline.impl.db.associationcontent.OfflineContentAssociationDatabaseModel
import com.galrotra.data.offline.offlinecontent.OfflineContentProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveAllContentDownloadProgressMappedFlow(
    private val sourceFlow: Flow<OfflineContentProgress?>,
    private val association: OfflineContentAssociationDatabaseModel,
) : Flow<Pair<String, OfflineContentProgress?>> {
    override suspend fun collect(collector: FlowCollector<Pair<String, OfflineContentProgress?>>) {
        // The flow is cold: every collect subscribes to sourceFlow again through a new mapping
        // collector.
        sourceFlow.collect(ObserveAllContentDownloadProgressMappedCollector(collector, association))
    }
}
