/*
 * Declares the suspending sink that Analytics.record calls once per event.
 */
package com.galrotra.analyticsevents.external

interface AnalyticsRecorder {

    suspend fun recordEvent(event: AnalyticsEvent)
}
