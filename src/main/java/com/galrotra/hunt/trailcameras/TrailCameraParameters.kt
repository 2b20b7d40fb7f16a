package com.galrotra.hunt.trailcameras

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What a trail camera screen opens on, kept in its arguments. */
sealed class TrailCameraParameters : Parcelable {
    @Parcelize
    data class TrailCameraDetailParameters(val id: String, val requestedPhotoId: String? = null) : TrailCameraParameters()

    @Parcelize
    data class TrailCameraMoveParameters(val id: String) : TrailCameraParameters()
}
