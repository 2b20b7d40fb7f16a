package com.galrotra.core.coroutines

import kotlin.time.Duration
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

fun <T> Flow<T>.throttleLatest(
    period: Duration,
) = this.throttleLatest(period.inWholeMilliseconds)

/**
 * Emits upstream values, throttled by [periodMilliseconds].
 * * An upstream value that comes later than [periodMilliseconds] after the last immediate emission is
 *   forwarded immediately.
 * * An upstream value that comes sooner is sent after a delay of [periodMilliseconds].
 * * Any new upstream value cancels a value that is still waiting to be sent.
 */
fun <T> Flow<T>.throttleLatest(periodMilliseconds: Long): Flow<T> {
    // Zero or negative periods throw IllegalArgumentException.
    require(periodMilliseconds > 0) { "Throttle period should be positive" }
    return channelFlow {
        var lastDownstreamEmissionTimeMark: TimeMark? = null
        var delayedSendOfUpstreamValue: Job? = null
        collect { upstreamValue ->
            delayedSendOfUpstreamValue?.cancel()
            // Null before the first immediate emission, so the first value is always sent at once.
            val elapsedMilliseconds = lastDownstreamEmissionTimeMark?.elapsedNow()?.inWholeMilliseconds
            if (elapsedMilliseconds != null && elapsedMilliseconds < periodMilliseconds) {
                // Delayed sends leave the time mark unchanged. With a period of 100 ms and values
                // at 0, 30 and 60 ms: 0 is sent at once, 30 is cancelled, and 60 is sent at 160
                // ms.
                delayedSendOfUpstreamValue = launch {
                    delay(periodMilliseconds)
                    trySend(upstreamValue)
                }
            } else {
                trySend(upstreamValue)
                lastDownstreamEmissionTimeMark = TimeSource.Monotonic.markNow()
            }
        }
    }
}
