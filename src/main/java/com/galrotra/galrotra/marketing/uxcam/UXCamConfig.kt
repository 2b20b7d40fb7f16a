package com.galrotra.galrotra.marketing.uxcam

/**
 * UXCam SDK configuration
 */
internal object UXCamConfig {
    
    /**
     * Get UXCam app key for Backcountry vertical
     */
    fun getAppKey(): String? {
        // An empty or placeholder key is still non-null, so it passes through and UXCam will try
        // to start with it.
        val appKey = "YOUR_UXCAM_APP_KEY"
        // The sentinel key value means UXCam is disabled
        return if (appKey == "nouxcamforyou") null else appKey
    }
    
    /**
     * Check if a UXCam key is available
     */
    fun hasValidAppKey(): Boolean {
        // True for any non-null key, whatever its content.
        return getAppKey() != null
    }
    
    /**
     * Get vertical identifier
     */
    fun getVertical(): String = "backcountry"
    
    /**
     * Check if this is a debug build
     */
    val isDebug: Boolean
        get() = false
}
