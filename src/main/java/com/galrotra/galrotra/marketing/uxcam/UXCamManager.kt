/*
 * Wraps the UXCam recording SDK behind one initialization flag. initialize reads the key from
 * UXCamConfig, builds a UXConfig with automatic screen-name tagging and improved capture, and
 * starts the SDK. Only a start that does not throw sets the flag. Every other method checks that
 * flag, makes one SDK call, logs the outcome and catches exceptions so that analytics failures
 * never reach the caller. Call initialize first, because calls made before it are dropped, not
 * queued.
 */
package com.galrotra.galrotra.marketing.uxcam

import com.galrotra.core.log.Log
import com.uxcam.UXCam
import com.uxcam.datamodel.UXConfig
import java.util.concurrent.CancellationException

/**
 * UXCam Manager for Backcountry app
 * 
 * Simple wrapper around UXCam SDK
 */
class UXCamManager {
    
    /**
     * Set only after startWithConfiguration returns. A skipped or failed start leaves it false, so
     * a later initialize tries again and every other method stays a no-op.
     */
    private var isInitialized = false
    
    /**
     * Initialize UXCam SDK
     */
    fun initialize() {
        // Once a start has succeeded, repeat calls only log a warning, so the SDK is started at
        // most once per manager instance.
        if (isInitialized) {
            Log.w("UXCam already initialized")
            return
        }
        
        val appKey = UXCamConfig.getAppKey()
        // A null key from UXCamConfig means recording is off for this build, so it is logged at
        // info level and not treated as an error.
        if (appKey == null || !UXCamConfig.hasValidAppKey()) {
            Log.i("UXCam not configured for vertical: ${UXCamConfig.getVertical()}, skipping initialization")
            return
        }
        
        try {
            // Screen names are tagged automatically from here on, and tagScreenName adds manual
            // tags on top of them.
            val config = UXConfig.Builder(appKey)
                .enableAutomaticScreenNameTagging(true) // Enable screen name tagging
                .enableImprovedScreenCapture(true) // Enable improved screen capture
                .build()
            
            UXCam.startWithConfiguration(config)
            isInitialized = true
            
            Log.i("UXCam started for ${UXCamConfig.getVertical()} (${if (UXCamConfig.isDebug) "debug" else "prod"})")
        } catch (e: CancellationException) {
            // CancellationException is an IllegalStateException, so without this clause the
            // general catch below would log and swallow it; rethrowing lets cancellation
            // propagate.
            throw e
        } catch (e: Exception) {
            Log.e("Failed to start UXCam", e)
        }
    }
    
    /**
     * Occlude sensitive screen content (mask all views)
     */
    fun occludeScreen() {
        if (!isInitialized) return
        
        try {
            // Occlusion stays on until unOccludeScreen sends false, so callers must pair the two.
            UXCam.occludeSensitiveScreen(true)
            Log.d("UXCam screen occlusion enabled")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("Failed to occlude screen in UXCam", e)
        }
    }

    /**
     * Unoccludes sensitive screen content
     */
    fun unOccludeScreen() {
        if (!isInitialized) return
        
        try {
            UXCam.occludeSensitiveScreen(false)
            Log.d("UXCam screen occlusion disabled")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("Failed to unocclude screen in UXCam", e)
        }
    }
    
    /**
     * Pause screen recording
     */
    fun pauseScreenRecording() {
        if (!isInitialized) return
        
        try {
            // Recording stays paused until resumeScreenRecording is called. If the SDK call
            // throws, the failure is only logged, and the paused state is not tracked here.
            UXCam.pauseScreenRecording()
            Log.d("UXCam screen recording paused")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("Failed to pause UXCam screen recording", e)
        }
    }
    
    /**
     * Resume screen recording
     */
    fun resumeScreenRecording() {
        if (!isInitialized) return
        
        try {
            UXCam.resumeScreenRecording()
            Log.d("UXCam screen recording resumed")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("Failed to resume UXCam screen recording", e)
        }
    }
    
    /**
     * Set user property for analytics
     * 
     * @param key Property key
     * @param value Property value
     */
    fun setUserProperty(key: String, value: String) {
        // Properties set before initialization are discarded, not kept for later.
        if (!isInitialized) return
        
        try {
            UXCam.setUserProperty(key, value)
            Log.d("UXCam user property set: $key = $value")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("Failed to set user property in UXCam", e)
        }
    }
    
    /**
     * Tag a screen name for heatmap analytics
     * 
     * @param screenName Name of the screen to tag
     */
    fun tagScreenName(screenName: String) {
        if (!isInitialized) return
        
        try {
            UXCam.tagScreenName(screenName)
            Log.d("UXCam tagged screen for heatmap: $screenName")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("Failed to tag screen in UXCam", e)
        }
    }
}
