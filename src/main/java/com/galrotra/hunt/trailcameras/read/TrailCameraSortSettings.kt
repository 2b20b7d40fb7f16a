package com.galrotra.hunt.trailcameras.read

import com.galrotra.supergraph.type.TrailCameraPhotosTimestampSortOption

/** Which time the photo grid orders and groups photos by. */
enum class TrailCameraSortSettings(val sortByCapturedAt: Boolean) {
    CAPTURED_AT(true),
    UPLOADED_AT(false);

    companion object {
        /** The supergraph's only order is by the capture time (then the upload time). */
        fun fromTimestampSortOption(option: TrailCameraPhotosTimestampSortOption): TrailCameraSortSettings = CAPTURED_AT
    }
}
