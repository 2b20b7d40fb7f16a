/*
 * Saves a report's photos, then queues their upload, with both steps run on the IO dispatcher.
 */
package com.galrotra.galrotra.trailreports.domain

import com.galrotra.galrotra.trailreports.TrailPhoto
import com.galrotra.galrotra.trailreports.upload.UploadReportPhotosWorkManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class SaveAndEnqueuePhotoUploadUseCase(
    private val saveReportPhotos: SaveReportPhotosUseCase,
    private val uploadManager: UploadReportPhotosWorkManager,
    private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(reportId: String, photos: Set<TrailPhoto>): Unit =
        withContext(ioDispatcher) {
            val result = saveReportPhotos(reportId, photos)

            // Upload is queued only after the save succeeds. On failure the error is only logged,
            // and the caller gets no signal because invoke returns Unit.
            if (result.isSuccess) {
                uploadManager.enqueuePhotoUploadWithReportId(reportId)
            } else {
                Timber.e("Unable to cache report photos with exception ${result.exceptionOrNull()}")
            }
        }
}
