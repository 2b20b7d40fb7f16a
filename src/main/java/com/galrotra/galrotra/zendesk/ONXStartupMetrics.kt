/*
 * Records startup timestamps in process-wide singleton state and, once the app is ready, reports
 * startup time with the login span taken out. onStart should run first and the login hooks before
 * onReady, and the timestamps are kept between calls.
 */
package com.galrotra.galrotra.zendesk

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase

import java.util.Calendar
import java.util.Date

object ONXStartupMetrics {
    private var startTime: Date? = null
    private var loginStartTime: Date? = null
    private var loginFinishTime: Date? = null
    private var readyTime: Date? = null

    fun onStart() {
        startTime = Calendar.getInstance().time
    }

    fun onLoginStart() {
        loginStartTime = Calendar.getInstance().time
    }

    fun onLoginFinish() {
        loginFinishTime = Calendar.getInstance().time
    }

    /**
     * Example: start at 1000 ms, login from 2000 to 3500 and ready at 5000 give 4000 minus 1500,
     * so 2500 is sent; with no login timestamps, loginDelta is 0.
     */
    fun onReady(send: SendAnalyticsEventUseCase) {
        readyTime = Calendar.getInstance().time

        val loginDelta = delta(loginStartTime?.time, loginFinishTime?.time)
        val readyDelta = delta(startTime?.time, readyTime?.time)

        if(readyTime != null && startTime != null) {
            send(AnalyticsEvent.StartupTime(readyDelta - loginDelta))
        }
    }

    fun delta(one: Long?, two: Long?): Long {
        return one?.let { o ->
            two?.let { t ->
                t - o
            }
        } ?: 0
    }

}
