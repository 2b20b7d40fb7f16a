/*
 * Stand-in for the UXCam SDK's com.uxcam.UXCam (session recording, com.uxcam:uxcam), which no registry here serves.
 * Plain stand-in: there is no recording service, so nothing is captured or sent; it keeps what the app asks of it
 * (started with which key, screen occluded or recording paused, user properties, tagged screen names).
 */
package com.uxcam

import com.uxcam.datamodel.UXConfig

object UXCam {
    var configuration: UXConfig? = null
        private set
    var isOccluded = false
        private set
    var isPaused = false
        private set
    val userProperties = mutableMapOf<String, String>()
    val taggedScreens = mutableListOf<String>()

    @JvmStatic fun startWithConfiguration(config: UXConfig) {
        configuration = config
    }

    @JvmStatic fun occludeSensitiveScreen(occlude: Boolean) {
        isOccluded = occlude
    }

    @JvmStatic fun pauseScreenRecording() {
        isPaused = true
    }

    @JvmStatic fun resumeScreenRecording() {
        isPaused = false
    }

    @JvmStatic fun setUserProperty(key: String, value: String) {
        userProperties[key] = value
    }

    @JvmStatic fun tagScreenName(screenName: String) {
        taggedScreens += screenName
    }
}
