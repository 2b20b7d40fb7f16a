/*
 * Stand-in for the Kochava SDK's com.kochava.tracker.Tracker (attribution, com.kochava.tracker:tracker), which no
 * registry here serves. Plain stand-in: there is no attribution service, so a deep link processes to itself
 * (its destination is the link as given), reported to the listener at once.
 */
package com.kochava.tracker

import com.kochava.tracker.deeplinks.DeeplinkApi
import com.kochava.tracker.deeplinks.ProcessedDeeplinkListener

class Tracker private constructor() {

    fun processDeeplink(path: String?, listener: ProcessedDeeplinkListener) {
        listener.onProcessedDeeplink(DeeplinkApi(path.orEmpty()))
    }

    companion object {
        private val sharedInstance by lazy { Tracker() }

        @JvmStatic
        fun getInstance(): Tracker = sharedInstance
    }
}
