/*
 * Declares what a map engine implements to show trail cameras: adding the camera and direction
 * layers, loading icon images, drawing camera features and reporting a selected camera's id. It
 * also covers the modes for moving, orienting, highlighting, showing history and hiding the whole
 * set.
 */
package com.galrotra.hunt.trailcameras.map

import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.map.plugins.MapPlugin

/** The map's trail cameras: their placements (current, historical, highlighted), direction cones and the icons they use. */
interface TrailCameraPlugin : MapPlugin {
    fun addTrailCamerasLayer()
    fun addTrailCamerasDirectionLayer()
    fun loadTrailCameraImages(cameras: List<TrailCamera>)
    suspend fun loadTrailCameraImages(trailCameraImageSpecs: List<TrailCameraImageSpec>)
    suspend fun loadImages()
    fun setOnTrailCameraSelectedListener(listener: (String) -> Unit)
    fun applyTrailCameraFeatures(trailCameras: List<TrailCamera>)
    fun startMovingTrailCamera(trailCamera: TrailCamera)
    fun stopMovingTrailCamera()
    /**
     * The camera id is nullable here, unlike the camera that startMovingTrailCamera takes.
     */
    fun startOrientingTrailCamera(trailCameraId: String?)
    fun stopOrientingTrailCamera()
    fun setHighlightedTrailCamera(trailCamera: TrailCamera)
    fun removeHighlightedTrailCamera()
    fun showTrailCameraHistory(show: Boolean)
    fun showTrailCameraHighlight(show: Boolean)
    fun setTrailCamerasVisible(show: Boolean)
}
