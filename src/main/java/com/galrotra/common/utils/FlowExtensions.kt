/*
 * Extensions for coroutine flows. withPrevious pairs each StateFlow value with the value before
 * it. flowOfSuspend races a suspending computation against a timeout and falls back to a default
 * value.
 */
package com.galrotra.common.utils

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The first emission has a null previous; previousValue lives inside the flow builder, so each
 * collector of the returned flow has its own.
 */
fun <T> StateFlow<T>.withPrevious(): Flow<StateWithPrevious<T>> = flow {
    var previousValue: T? = null
    emitAll(map { value ->
        val thisPrevious = StateWithPrevious(previousValue, value)
        previousValue = value
        thisPrevious
    })
}

/**
 * Emits defaultValue if suspendingValue has not returned within timeout, then emits the real
 * result when it arrives; if the result arrives first, only the result is emitted.
 */
fun <T> flowOfSuspend(
    defaultValue: T,
    timeout: Duration = 5.seconds,
    suspendingValue: suspend () -> T,
) = channelFlow {
    val emissionMutex = Mutex()
    val jobListeningForTimeout = launch {
        delay(timeout)
        emissionMutex.withLock {
            send(defaultValue)
        }
    }
    val result = suspendingValue()
    // The timer is cancelled while the shared lock is held, so the fallback cannot be sent after
    // the result.
    emissionMutex.withLock {
        jobListeningForTimeout.cancel()
        send(result)
    }
}
