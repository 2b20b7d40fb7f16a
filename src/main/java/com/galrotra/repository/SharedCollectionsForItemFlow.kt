/*
 * Wraps an upstream flow of collections so that each collect call routes its emissions through
 * SharedCollectionsForItemFlowCollector, which drops collections whose userId equals viewUUID.
 */
package com.galrotra.repository

import com.usercreatedcontent.domain.data.collections.Collection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SharedCollectionsForItemFlow(private val upstream: Flow<List<Collection>>, private val viewUUID: String) : Flow<List<Collection>>{
    override suspend fun collect(collector: FlowCollector<List<Collection>>) {
        upstream.collect(SharedCollectionsForItemFlowCollector(collector, viewUUID))
    }
}
