/*
 * Stand-in for the UXCam SDK's com.uxcam.datamodel.UXConfig (com.uxcam:uxcam, not served here): the app key and the
 * two capture options the app sets, built by its Builder.
 */
package com.uxcam.datamodel

class UXConfig private constructor(
    val appKey: String,
    val automaticScreenNameTagging: Boolean,
    val improvedScreenCapture: Boolean,
) {
    class Builder(private val appKey: String) {
        private var automaticScreenNameTagging = false
        private var improvedScreenCapture = false

        fun enableAutomaticScreenNameTagging(enable: Boolean) = apply { automaticScreenNameTagging = enable }

        fun enableImprovedScreenCapture(enable: Boolean) = apply { improvedScreenCapture = enable }

        fun build() = UXConfig(appKey, automaticScreenNameTagging, improvedScreenCapture)
    }
}
