package com.galrotra.hunt.trailcameras.photos

import com.galrotra.hunt.trailcameras.TrailCamPhotoTag
import java.time.LocalDateTime

/**
 * Every field has a default, so PhotoFilterData() is a filter with no times, cameras or tags.
 */
data class PhotoFilterData(
    var totalCameraCount: Int = 0,
    var startTime: LocalDateTime? = null,
    var endTime: LocalDateTime? = null,
    var trailCameraIds: List<String>? = null,
    var tags: List<TrailCamPhotoTag>? = null,
) {
    // Kept out of the constructor so they take no part in equals, hashCode and toString
    var naiveStartTimeFormat: String? = null
    var naiveEndTimeFormat: String? = null

    /**
     * The empty companion lets extension functions be declared on PhotoFilterData.Companion.
     */
    companion object
}
