/*
 * Fans each recorded event out to every added recorder, running each one in its own coroutine on
 * the given dispatcher.
 */
package com.galrotra.core.analytics

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

/** Forwards [recordEvent] calls to all instances of [AnalyticsRecorder] that have been added. */
class AnalyticsForwarder(
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default
) : AnalyticsRecorder {

    /**
     * Copy-on-write list lets addRecorders run while recordEvent iterates over a snapshot of the
     * current recorders.
     */
    private val recorders = CopyOnWriteArrayList<AnalyticsRecorder>()

    override suspend fun recordEvent(event: AnalyticsEvent) {
        withContext(coroutineDispatcher) {
            // supervisorScope stops one recorder's failure from cancelling the others and waits
            // until every launched recorder finishes.
            supervisorScope {
                recorders.forEach { launch { it.recordEvent(event) } }
            }
        }
    }

    /** Adds one or more recorders. */
    fun addRecorders(recorders: Iterable<AnalyticsRecorder>) {
        this.recorders.addAll(recorders)
    }
}
