package com.galrotra.galrotra.trailreports.domain

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.trailreports.TrailPhoto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import galrotra.userreports.data.ReportPhotosRepositoryImpl
import galrotra.userreports.data.dtos.ReportPhotoDto
import timber.log.Timber

class SaveReportPhotosUseCase(
    private val reportPhotosRepositoryImpl: ReportPhotosRepositoryImpl,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * A failure reported by the repository is logged and returned as a failed Result.
     * A thrown exception also yields a failed Result.
     */
    suspend operator fun invoke(reportId: String, photos: Set<TrailPhoto>): Result<Array<Long>?> =
        try {
            Result.success(
                withContext(ioDispatcher) {
                    // displayOrder counts from zero in the set's iteration order, so three photos
                    // get 0, 1 and 2.
                    val reportPhotos = photos.mapIndexed { index, trailPhoto ->
                        ReportPhotoDto(
                            reportId = reportId,
                            displayOrder = index,
                            localPath = trailPhoto.localPath,
                        )
                    }
                    reportPhotosRepositoryImpl
                        .saveReportPhotos(reportPhotos)
                        .onFailure { Timber.e("Unable to save report photos with $it") }
                        .getOrThrow()
                }
            )
        } catch (e: Throwable) {
            // Cancellation must propagate; other failures become a failed Result
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }
}
