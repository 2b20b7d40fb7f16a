/*
 * Loads a native debug UI library the first time the class is used and exposes attach, which
 * OnyxApi.initialize calls after native init and before the render thread starts.
 */
package com.galrotra.onyx

import android.util.Log

class DebugUI {
    external fun attach(loadDefaultStyle: Boolean)

    companion object {
        const val _tag = "JNI Initialization"
        
        init {
            Log.i(_tag, "Loading Onyx DebugUI library")
            // Tried in this order, and the loop stops at the first one that loads; if all four
            // fail, the companion initializer throws, so the class cannot be used at all.
            val libraryVariants = listOf("release", "relminsize", "relwithdebinfo", "debug")
            var loaded = false
            
            for (variant in libraryVariants) {
                val libraryName = "TestAppLibSO$variant"
                try {
                    Log.i(_tag, "Attempting to load $libraryName")
                    System.loadLibrary(libraryName)
                    loaded = true
                    Log.i(_tag, "Successfully loaded $libraryName")
                    break
                } catch (e: Throwable) {
                    Log.w(_tag, "Failed to load $libraryName: ${e.message}")
                }
            }
            
            if (!loaded) {
                throw UnsatisfiedLinkError("Failed to load Onyx API native library. Tried variants: ${libraryVariants.joinToString(", ")}")
            }
        }
    }
}
