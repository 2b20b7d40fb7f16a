/*
 * Holds one switch for each touch gesture a map accepts. All are true by default and
 * pinchPanMaxPitchDegrees is 30.0; the whole object goes to OnyxApi.setEnabledGestures for one map
 * id.
 */
package com.galrotra.onyx

data class EnabledGestures(
    var pan: Boolean = true,
    var panOneFinger: Boolean = true,
    var panThreeFinger: Boolean = true,
    var pinch: Boolean = true,
    var pinchPan: Boolean = true,
    var pinchPanMaxPitchDegrees: Double = 30.0,
    var pinchZoom: Boolean = true,
    var rotate: Boolean = true,
    var pitch: Boolean = true,
    var doubleTapToZoom: Boolean = true,
    var doubleTouchToZoomOut: Boolean = true,
    var scrollZoom: Boolean = true,
    var quickZoom: Boolean = true
)
