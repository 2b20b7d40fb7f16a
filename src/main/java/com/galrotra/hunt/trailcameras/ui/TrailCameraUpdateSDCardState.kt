/*
 * Holds the form state for updating a trail camera's SD card: camera ID, capacity, change time and
 * an optional error.
 */
package com.galrotra.hunt.trailcameras.ui

import com.galrotra.hunt.trailcameras.TrailCamera
import java.time.LocalDateTime
import java.time.ZoneOffset

data class TrailCameraUpdateSDCardState(
    val trailCameraId: String = "",
    val capacity: TrailCamera.SDCardCapacity? = null,
    val changedDateLong: Long  = LocalDateTime.now().toEpochSecond(ZoneOffset.UTC) * 1000 ,
    val errorMessage: Int? = null,
) {
    companion object
}
