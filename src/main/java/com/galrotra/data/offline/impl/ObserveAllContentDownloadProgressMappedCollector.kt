/*
 * Adapts a collector of id-and-progress pairs so that it can receive bare values, tagging each one
 * with the association's content id.
 */
package com.galrotra.data.offline.impl

import com.galrotra.data.offline.impl.db.associationcontent.OfflineContentAssociationDatabaseModel
import com.galrotra.data.offline.offlinecontent.OfflineContentProgress
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveAllContentDownloadProgressMappedCollector<T>(
    private val collector: FlowCollector<Pair<String, OfflineContentProgress?>>,
    private val association: OfflineContentAssociationDatabaseModel,
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        // A null value is forwarded as a pair with null progress, and the combine transform later
        // drops that pair from the map.
        collector.emit(association.contentId to value as OfflineContentProgress?)
    }
}
