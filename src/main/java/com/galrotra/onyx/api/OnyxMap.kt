/*
 * Wraps one native map, identified by mapId, as a facade whose sub-APIs (camera, projection,
 * style, feature query, debug) are each built with the same id and forward to OnyxApi, while the
 * location puck is built on the style object instead. snapshot suspends the caller until the
 * renderer has run two frame callbacks with per-frame screenshots on, then reads the screenshot
 * and puts back the frame callback and flag it replaced.
 */
package com.galrotra.onyx.api

import android.graphics.Bitmap
import com.galrotra.onyx.OnyxApi
import java.util.IdentityHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class OnyxMap(val mapId: Int) {
    /**
     * Identity keys mean listeners that are equal() but distinct objects each get their own
     * wrapper entry.
     */
    private val wrappedListeners: IdentityHashMap<MapEventListener, EventListener> =
        IdentityHashMap()

    val camera: ICamera = Camera(mapId)
    val projection: IProjection = Projection(mapId)
    val style: IStyle = Style(mapId)
    val featureQuery: IFeatureQuery = FeatureQuery(mapId)
    val debug: IDebug = Debug(mapId)
    val locationPuck: ILocationPuck = LocationPuck(style)

    /**
     * Recomputed from OnyxApi on every read rather than cached.
     */
    val isDestroyed: Boolean
        get() = !OnyxApi.hasMap(mapId)

    fun retrieveStyle(styleUrl: String) = OnyxApi.retrieveStyle(styleUrl, mapId)

    fun clearCache() = OnyxApi.clearCache()

    fun addEventListener(listener: MapEventListener) {
        val eventListener = object : EventListener {
        }
        wrappedListeners[listener] = eventListener
        Onyx.addEventListener(eventListener)
    }

    suspend fun snapshot(): Bitmap = suspendCancellableCoroutine<Bitmap> { continuation ->
        val previousCallback = OnyxApi.frameCallback
        // Saved so the flag is switched back off afterwards only when it was off before, leaving a
        // caller's own setting alone.
        val perFrameScreenshotsBefore = OnyxApi.getPerFrameScreenshotFlag(mapId)
        var frameCount = 0
        // The first callback only raises frameCount to 1; the second reaches 2, and that frame's
        // screenshot is taken.
        val frameCountNeeded = 2

        OnyxApi.setPerFrameScreenshotFlag(mapId, true)

        OnyxApi.frameCallback = {
            frameCount++
            if (frameCount >= frameCountNeeded) {
                // Restored before resuming so later frames stop running this lambda and cannot
                // resume the continuation twice.
                OnyxApi.frameCallback = previousCallback
                val screenshot = OnyxApi.getScreenshot(mapId)
                if (!perFrameScreenshotsBefore) {
                    OnyxApi.setPerFrameScreenshotFlag(mapId, false)
                }

                continuation.resume(screenshot)
            }
            0
        }
        // Cancellation undoes the same two changes the success path undoes.
        continuation.invokeOnCancellation {
            OnyxApi.frameCallback = previousCallback // may already have been restored by the frame callback
            if (!perFrameScreenshotsBefore) {
                OnyxApi.setPerFrameScreenshotFlag(mapId, false)
            }
        }
    }
}
