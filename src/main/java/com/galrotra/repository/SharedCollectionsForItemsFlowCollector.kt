/*
 * Filters every list received from upstream, dropping collections whose userId equals viewUUID,
 * and emits the remainder downstream in their original order, including empty lists.
 */
package com.galrotra.repository

import com.usercreatedcontent.domain.data.collections.Collection
import kotlinx.coroutines.flow.FlowCollector

internal class SharedCollectionsForItemsFlowCollector(
    private val downstream: FlowCollector<List<Collection>>,
    private val viewUUID: String
) : FlowCollector<List<Collection>> {
    override suspend fun emit(value: List<Collection>) {
        downstream.emit(
            value.filter {
                it.userId != viewUUID
            }
        )
    }
}
