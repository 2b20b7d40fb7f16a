/*
 * Fans each event out to every registered recorder, each in its own child coroutine under a
 * supervisor scope, so one recorder's failure leaves the others running; record returns once all
 * finish.
 */
package com.galrotra.analyticsevents.external

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

object Analytics {

    private val recorders = CopyOnWriteArrayList<AnalyticsRecorder>()

    fun addRecorders(recorders: Collection<AnalyticsRecorder>) {
        this.recorders.addAll(recorders)
    }

    suspend fun record(event: AnalyticsEvent) {
        supervisorScope {
            recorders.forEach { recorder ->
                launch {
                    recorder.recordEvent(event)
                }
            }
        }
    }
}
