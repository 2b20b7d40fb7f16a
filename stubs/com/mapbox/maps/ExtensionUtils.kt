/*
 * Stand-in for the Mapbox Maps SDK v10 file com.mapbox.maps.ExtensionUtils: the camera state as camera options (file-level extension functions).
 */
package com.mapbox.maps

fun CameraState.toCameraOptions(): CameraOptions =
    CameraOptions.Builder().center(center).padding(padding).zoom(zoom).bearing(bearing).pitch(pitch).build()
