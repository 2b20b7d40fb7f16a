/*
 * Stand-in for the Kochava SDK's com.kochava.tracker.deeplinks.DeeplinkApi (see stubs/com/kochava/tracker/Tracker.kt):
 * the result of processing a deep link, its [destination] ("" when there is none).
 */
package com.kochava.tracker.deeplinks

class DeeplinkApi(val destination: String)
