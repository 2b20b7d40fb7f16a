/*
 * Adapts a nullable offline content list flow into a nullable offline map list flow, subscribing
 * to the source through OfflineMapListMapper on each collection.
 */
package com.galrotra.galrotra.offline

import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.offlinecontent.OfflineContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OfflineMapListFlow(val source: Flow<List<OfflineContent>?>) : Flow<List<OfflineMap>?> {
    override suspend fun collect(collector: FlowCollector<List<OfflineMap>?>) {
        source.collect(OfflineMapListMapper(collector))
    }
}
