/*
 * Stand-in for the Kochava SDK's com.kochava.tracker.deeplinks.ProcessedDeeplinkListener (see
 * stubs/com/kochava/tracker/Tracker.kt): told the result of Tracker.processDeeplink.
 */
package com.kochava.tracker.deeplinks

fun interface ProcessedDeeplinkListener {
    fun onProcessedDeeplink(deeplink: DeeplinkApi)
}
