package com.galrotra.galrotra.sharing.data.repo

import com.galrotra.data.sharing.SharedWithUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits all the elements from the given flow.
 *
 * @param flow The flow of elements to emit.
 */
private suspend fun FlowCollector<Result<List<SharedWithUser>>>.emitAllFrom(flow: Flow<Result<List<SharedWithUser>>>) =
    emitAll(flow)
