package com.galrotra.onyx.api

import com.galrotra.onyx.CameraBoundsResult
import com.galrotra.onyx.ZoomState

/**
 * Camera control for one map; Camera implements it by forwarding to OnyxApi with its mapId.
 */
interface ICamera {
    /**
     * In Camera this is fetched from OnyxApi on each access, so two reads can differ while the
     * camera moves.
     */
    val zoomState: ZoomState

    /**
     * In Camera a null bearing or pitch keeps the current heading or pitch, and onComplete is
     * handed to OnyxApi unchanged. durationMS is a Float in milliseconds. Unlike cameraForBounds,
     * zoomForBounds declares no defaults for its padding, so callers must pass all four sides.
     */
    fun flyTo(
        lon: Float,
        lat: Float,
        zoom: Float,
        bearing: Float?,
        pitch: Float?,
        durationMS: Float,
        onComplete: (() -> Unit)?
    )

    /**
     * Computes a CameraBounds that fits coordinates within a bounding box defined by
     * southwest and northeast corners, respecting padding.
     *
     * @param northLat North latitude of bounds
     * @param eastLon East longitude of bounds
     * @param southLat South latitude of bounds
     * @param westLon West longitude of bounds
     * @param paddingTop Padding from the top of the view (default: 0f)
     * @param paddingRight Padding from the right of the view (default: 0f)
     * @param paddingBottom Padding from the bottom of the view (default: 0f)
     * @param paddingLeft Padding from the left of the view (default: 0f)
     * @param bearing Desired bearing in degrees (0.0 = north, 90.0 = east, 180.0 = south, 270.0 = west, default: 0f)
     * @param pitch Desired pitch in degrees (0.0 = top-down, default: 0f)
     * @return CameraBoundsResult computed for the bounds
     */
    fun cameraForBounds(
        northLat: Float,
        eastLon: Float,
        southLat: Float,
        westLon: Float,
        paddingTop: Float = 0f,
        paddingRight: Float = 0f,
        paddingBottom: Float = 0f,
        paddingLeft: Float = 0f,
        bearing: Float = 0f,
        pitch: Float = 0f
    ): CameraBoundsResult

    /**
     * Computes just the zoom level that fits coordinates within a bounding box defined by
     * southwest and northeast corners, respecting padding. Convenience wrapper around [cameraForBounds].
     *
     * @param northLat North latitude of bounds
     * @param eastLon East longitude of bounds
     * @param southLat South latitude of bounds
     * @param westLon West longitude of bounds
     * @param paddingTop Padding from the top of the view
     * @param paddingRight Padding from the right of the view
     * @param paddingBottom Padding from the bottom of the view
     * @param paddingLeft Padding from the left of the view
     * @return The zoom level that fits all coordinates within the bounds and padding
     */
    fun zoomForBounds(
        northLat: Float,
        eastLon: Float,
        southLat: Float,
        westLon: Float,
        paddingTop: Float,
        paddingRight: Float,
        paddingBottom: Float,
        paddingLeft: Float
    ): Float
}
