/*
 * Shares a trail camera photo as a JPEG through the system chooser and records an analytics event.
 */
package com.galrotra.galrotra

import android.content.Intent
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.hunt.trailcameras.photos.TrailCameraPhotosRepository

fun MainActivity.shareTrailCameraPhoto(photoShareData: TrailCameraPhotosRepository.Companion.PhotoShareData) {
    val sendIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "image/jpeg"
        putExtra(Intent.EXTRA_STREAM, photoShareData.photoFileUri)
        // Lets the receiving app read the photo URI, which it may otherwise be unable to open.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    // Logged before the chooser opens, whether or not the share completes.
    send(AnalyticsEvent.TrailCameraPhotoShared(photoShareData.tags))

    startActivity(Intent.createChooser(sendIntent, "Share image via"))
}
