/*
 * Tracks one full-screen photo viewer session and reports analytics for it. Opening starts a
 * session with the first photo. Each photo viewed is recorded while the session is full screen.
 * Closing reports how many distinct photos were seen. Session state lives in a single
 * FullScreenViewerData that is replaced under photoViewerLock, and every analytics call is made
 * after the lock is released. Calls are expected in the order open, any number of views, then
 * close. A view outside a session still sends its own event but is not counted.
 */
package com.galrotra.backcountry.common.ui.photo

import androidx.lifecycle.ViewModel
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.core.network.connectivity.ConnectivityProvider
import com.galrotra.ui.analytics.PhotoViewerOrigin
import com.galrotra.ui.analytics.photoViewedEvent
import com.galrotra.ui.analytics.photoViewerClosedEvent
import com.galrotra.ui.analytics.photoViewerOpenedEvent

internal class BCPhotoViewerViewModel(
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
    private val connectivityProvider: ConnectivityProvider,
): ViewModel() {

     /**
      * Session state. photosViewed is a mutable set that copy() shares by reference, so resetting
      * it needs a new set rather than a plain copy.
      */
     data class FullScreenViewerData(
        val photoViewerOrigin: PhotoViewerOrigin?,
        val isFullScreen: Boolean,
        val photosViewed: MutableSet<String>
    )

    data class PhotoShowingData(
        val uuid: String,
        val origin: PhotoViewerOrigin,
        val contentType: String?,
        val mapMode: String?
    )

    private var fullScreenViewerData: FullScreenViewerData = FullScreenViewerData(
        photoViewerOrigin = null,
        isFullScreen = false,
        photosViewed = mutableSetOf()
    )

    // syncronize the logic in this block of code against photosViewed and isFullScreen
    private val photoViewerLock = Any()

    fun onPhotoViewerOpened(origin: PhotoViewerOrigin,
                            photoUUID: String,
                            contentType: String?,
                            mapMode: String?) {
        synchronized(photoViewerLock) {
            // A fresh set seeded with the opening photo replaces the old one, so reopening the
            // viewer counts from one again.
            fullScreenViewerData = fullScreenViewerData.copy(
                photoViewerOrigin = origin,
                isFullScreen = true,
                photosViewed = mutableSetOf(photoUUID)
            )
        }
        sendPhotoViewedEvent(PhotoShowingData(photoUUID, origin, contentType, mapMode))
        sendAnalyticsEventUseCase(
            photoViewerOpenedEvent(
                origin = origin.origin,
                photoUUID = photoUUID,
                contentType = contentType,
                mapMode = mapMode
            )
        )
    }


    fun onPhotoViewerClosed(contentType: String?, mapMode: String?) {
        val data: FullScreenViewerData
        synchronized(photoViewerLock) {
            // The snapshot is taken inside the lock and read after it. Because the new state gets
            // its own set, later views cannot change the count taken from this snapshot.
            data = fullScreenViewerData
            // the origin is kept, only the full screen state and viewed photos are reset
            fullScreenViewerData = fullScreenViewerData.copy(
                isFullScreen = false,
                photosViewed = mutableSetOf()
            )
        }
        // No closed event is sent unless an open has set an origin at some point.
        data.photoViewerOrigin?.let {
            val count = data.photosViewed.size
            sendAnalyticsEventUseCase(
                photoViewerClosedEvent(
                    origin = it.origin,
                    photoCount = count,
                    contentType = contentType,
                    mapMode = mapMode
                )
            )
        }
    }

    fun onPhotoViewed(origin: PhotoViewerOrigin, photoUUID: String, contentType: String?, mapMode: String?) {
        synchronized(photoViewerLock) {
            if (fullScreenViewerData.isFullScreen) {
                // The set ignores repeats. Opening on A and then viewing A, B and A gives a closed
                // count of 2.
                fullScreenViewerData.photosViewed.add(photoUUID)
            }
        }
        sendPhotoViewedEvent(
            PhotoShowingData(
                uuid = photoUUID,
                origin = origin,
                contentType = contentType,
                mapMode = mapMode
            )
        )
    }

    fun sendPhotoViewedEvent(photoData: PhotoShowingData) {
        sendAnalyticsEventUseCase(
            photoViewedEvent(
                origin = photoData.origin.origin,
                photoUUID = photoData.uuid,
                contentType = photoData.contentType,
                mapMode = photoData.mapMode
            )
        )
    }
}
