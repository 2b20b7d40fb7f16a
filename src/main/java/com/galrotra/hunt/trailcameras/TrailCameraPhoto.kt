package com.galrotra.hunt.trailcameras

import com.galrotra.supergraph.fragment.TrailCameraPhotoModel
import java.time.LocalDateTime
import java.time.ZoneId

/** A photo a trail camera took, as the supergraph's trailCameraPhotoModel gives it. */
data class TrailCameraPhoto(
    val id: String,
    val contentUrl: String?,
    val trailCameraId: String?,
    val capturedAtLocal: LocalDateTime?,
    val uploadedAtLocal: LocalDateTime?,
    val tags: List<String>,
) {
    companion object {
        fun from(model: TrailCameraPhotoModel) = TrailCameraPhoto(
            id = model.id,
            contentUrl = model.contentUrl,
            trailCameraId = model.trailCamera?.id,
            // capturedAtLocal is the camera's own clock, a naive local date-time
            capturedAtLocal = model.capturedAtLocal?.let { runCatching { LocalDateTime.parse(it.toString()) }.getOrNull() },
            uploadedAtLocal = model.uploadedAt?.withZoneSameInstant(ZoneId.systemDefault())?.toLocalDateTime(),
            tags = model.tags.orEmpty().mapNotNull { it?.tag },
        )
    }
}

/** A tag the photo filter narrows to (the supergraph's TrailCameraPhotoTag). */
data class TrailCamPhotoTag(val tag: String)
