/*
 * Implements TrailCameraPlugin for the Onyx map view. Every override ignores its arguments and
 * only constructs an OnyxStub, so no layer, image, selection, move, orient, highlight or
 * visibility call changes the map. The suspend image loaders return without suspending. The
 * selection listener passed in is never stored or called.
 */
package com.galrotra.hunt.trailcameras.map

import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.OnyxStub

/**
 * The trail cameras on the Onyx map, which does not draw them: like the other Onyx plugins, each member only logs
 * through [OnyxStub].
 */
class OnyxTrailCameraPlugin(map: OnxOnyxView) : TrailCameraPlugin {
    override fun addTrailCamerasLayer() {
        OnyxStub()
    }

    override fun addTrailCamerasDirectionLayer() {
        OnyxStub()
    }

    override fun loadTrailCameraImages(cameras: List<TrailCamera>) {
        OnyxStub()
    }

    /**
     * This overload takes image specs instead of cameras, and here it does no more than the camera
     * overload.
     */
    override suspend fun loadTrailCameraImages(trailCameraImageSpecs: List<TrailCameraImageSpec>) {
        OnyxStub()
    }

    override suspend fun loadImages() {
        OnyxStub()
    }

    override fun setOnTrailCameraSelectedListener(listener: (String) -> Unit) {
        OnyxStub()
    }

    override fun applyTrailCameraFeatures(trailCameras: List<TrailCamera>) {
        OnyxStub()
    }

    override fun startMovingTrailCamera(trailCamera: TrailCamera) {
        OnyxStub()
    }

    override fun stopMovingTrailCamera() {
        OnyxStub()
    }

    override fun startOrientingTrailCamera(trailCameraId: String?) {
        OnyxStub()
    }

    override fun stopOrientingTrailCamera() {
        OnyxStub()
    }

    override fun setHighlightedTrailCamera(trailCamera: TrailCamera) {
        OnyxStub()
    }

    override fun removeHighlightedTrailCamera() {
        OnyxStub()
    }

    override fun showTrailCameraHistory(show: Boolean) {
        OnyxStub()
    }

    override fun showTrailCameraHighlight(show: Boolean) {
        OnyxStub()
    }

    override fun setTrailCamerasVisible(show: Boolean) {
        OnyxStub()
    }
}
