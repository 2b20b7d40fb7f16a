/*
 * Wraps a flow of shared-user results as a flow of plain lists, with each result unwrapped by
 * SharedUsersMapCollector as it is collected.
 */
package com.galrotra.galrotra.routing

import com.galrotra.data.sharing.SharedWithUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SharedUsersFlow(private val source: Flow<Result<List<SharedWithUser>>>) : Flow<List<SharedWithUser>> {
    override suspend fun collect(collector: FlowCollector<List<SharedWithUser>>) {
        source.collect(SharedUsersMapCollector(collector))
    }
}
