package com.galrotra.core.analytics

/** Implement [AnalyticsRecorder] if the class will be used as the backend for [Analytics]. */
interface AnalyticsRecorder {

    /** Records an [AnalyticsEvent]. */
    suspend fun recordEvent(event: AnalyticsEvent)
}
