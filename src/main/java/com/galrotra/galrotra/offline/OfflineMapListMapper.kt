/*
 * Replaces each content list with its offline maps in the same order, and a null list is passed on
 * as null, not as an empty list.
 */
package com.galrotra.galrotra.offline

import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.offlinecontent.OfflineContent
import kotlinx.coroutines.flow.FlowCollector

class OfflineMapListMapper(val collector: FlowCollector<List<OfflineMap>?>) :
    FlowCollector<List<OfflineContent>?> {
    override suspend fun emit(value: List<OfflineContent>?) {
        collector.emit(value?.map { it.offlineMap })
    }
}
