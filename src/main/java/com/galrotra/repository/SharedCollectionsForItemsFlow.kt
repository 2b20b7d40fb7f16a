/*
 * Wraps an upstream flow of collections for several items so that each collect call routes its
 * emissions through SharedCollectionsForItemsFlowCollector, which filters out viewUUID's
 * collections.
 */
package com.galrotra.repository

import com.usercreatedcontent.domain.data.collections.Collection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SharedCollectionsForItemsFlow(
    private val upstream: Flow<List<Collection>>,
    private val viewUUID: String
) : Flow<List<Collection>> {
    override suspend fun collect(collector: FlowCollector<List<Collection>>) {
        upstream.collect(SharedCollectionsForItemsFlowCollector(collector, viewUUID))
    }
}
