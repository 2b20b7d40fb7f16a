package com.galrotra.data.offline.impl.util

import io.grpc.Status
import io.grpc.StatusException
import io.grpc.StatusRuntimeException

/** True when the tile store could not be reached: its gRPC status is UNAVAILABLE or DEADLINE_EXCEEDED. */
fun Throwable.isTilestoreConnectionFailure(): Boolean {
    val status = when (this) {
        is StatusException -> status
        is StatusRuntimeException -> status
        else -> return false
    }
    return status.code == Status.Code.UNAVAILABLE || status.code == Status.Code.DEADLINE_EXCEEDED
}
