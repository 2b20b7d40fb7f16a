/*
 * Stores a waypoint together with two local photo records, each pointing at a small file in
 * filesDir, then opens the waypoint's details from the map. It taps the gallery entry, whose label
 * carries the photo count, and steps from the first photo to the second with ">". Tapping the
 * gallery title then closes it. Each step is checked by waiting for the counter text it shows.
 */
package com.galrotra.galrotra.markups.photos

import androidx.lifecycle.lifecycleScope
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.usercreatedcontent.ui.R as UccR
import com.usercreatedcontent.domain.data.photos.ContentPhoto
import com.usercreatedcontent.domain.data.photos.PhotoDownloadStatus
import com.usercreatedcontent.domain.data.photos.PhotoOrigin
import com.usercreatedcontent.domain.data.photos.PhotoUploadStatus
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.galrotra.galrotra.startSignedIn

/** A waypoint's photos open full screen from its details, one at a time. */
@RunWith(RobolectricTestRunner::class)
class WaypointPhotoGalleryTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test fun thePhotosOfAWaypointOpenFullScreenFromItsDetails() {
        val main = startSignedIn()
        val waypoint = WaypointCreator.create("user-1", ONXPoint(45.5, -110.25), name = "Blind")
        val now = Clock.System.now()
        val photos = listOf("a", "b").map { name ->
            val file = File(app.filesDir, "$name.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            ContentPhoto("photo-$name", now, now, false, file.toURI().toString(), null, null, false, 0, PhotoUploadStatus.LOCAL, PhotoDownloadStatus.DOWNLOADED, PhotoOrigin.LOCAL)
        }
        var saved: Boolean? = null
        main.lifecycleScope.launch {
            // The && skips the photo save when the markup save fails, so saved becomes false and
            // the check below fails instead of waiting.
            saved = main.markupRepository.saveMarkup(waypoint).isSuccess &&
                main.markupRepository.photoRepository.saveContentItemPhotos(waypoint.uuid, "user-1", photos, emptyList())
        }
        check(waitFor { saved })

        main.mainActivityViewModel.requestMarkupDetail(waypoint, fromMap = true)
        // The count in brackets is the two stored photos.
        tap(main, "${main.getString(UccR.string.photo_gallery_title)} (2)")
        // The gallery opens on the first of the two photos.
        waitFor { findText(main, "1 / 2") }
        tap(main, ">")
        waitFor { findText(main, "2 / 2") }
        // Tapping the title leaves the gallery, and the details show the counted label again.
        tap(main, main.getString(UccR.string.photo_gallery_title))
        waitFor { findText(main, "${main.getString(UccR.string.photo_gallery_title)} (2)") }
    }
}
