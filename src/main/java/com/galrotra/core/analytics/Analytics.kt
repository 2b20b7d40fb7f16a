package com.galrotra.core.analytics

/**
 * Singleton instance of [AnalyticsForwarder]. Provide an instance of [AnalyticsRecorder] using the
 * [Analytics.addRecorders] func.
 */
@JvmField
val Analytics = AnalyticsForwarder()

/**
 * This func exists to provide Java callers the ability to access the Analytics property defined in
 * the top-level. Java consumers of this lib may access the Analytics object by calling this func.
 */
@Suppress("unused")
fun getAnalytics(): AnalyticsForwarder = Analytics
