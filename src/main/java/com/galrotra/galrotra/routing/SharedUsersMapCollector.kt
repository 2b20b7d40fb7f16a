/*
 * Unwraps each shared-user result for a downstream collector. A failure is logged and reaches the
 * collector as an empty list rather than as an exception.
 */
package com.galrotra.galrotra.routing

import com.galrotra.core.log.Log
import com.galrotra.core.network.isConnectionFailure
import com.galrotra.data.sharing.SharedWithUser
import kotlinx.coroutines.flow.FlowCollector

internal class SharedUsersMapCollector(private val collector: FlowCollector<List<SharedWithUser>>) :
    FlowCollector<Result<List<SharedWithUser>>> {
        override suspend fun emit(value: Result<List<SharedWithUser>>) {
            val result = value.getOrElse { exception ->
                if (exception is Exception && exception.isConnectionFailure()) {
                    Log.w("Error fetching shared users (connection failure)")
                } else {
                    Log.w("Error fetching shared users", exception)
                }
                emptyList()
            }
            collector.emit(result)
        }
    }
