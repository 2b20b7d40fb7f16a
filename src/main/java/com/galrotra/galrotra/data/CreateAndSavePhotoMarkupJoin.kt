package com.galrotra.galrotra.data

import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.common.result.toFailure
import com.galrotra.galrotra.markups.MarkupDatabaseModel
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin
import com.galrotra.galrotra.markups.photos.PhotoModel
import com.raizlabs.android.dbflow.config.FlowManager

/**
 * Creates and saves a PhotoMarkupJoin to the database.
 *
 * @param photo [PhotoModel] to associate with the [markup].
 * @param markup [MarkupDatabaseModel] to associate with the [photo].
 *
 * @return [ONXResult]<[PhotoMarkupJoin]> with the saved [PhotoMarkupJoin], or a failure if it could not be saved.
 */
internal suspend fun createAndSavePhotoMarkupJoin(
    photo: PhotoModel,
    markup: MarkupDatabaseModel
): ONXResult<PhotoMarkupJoin> {
    val photoMarkupJoin = PhotoMarkupJoin()
    photoMarkupJoin.photo = photo
    photoMarkupJoin.markup = markup

    // The join row is built in memory first and written in one save call. A false return becomes a
    // failure result. Any exception from save is not caught here and reaches the caller.
    return if (FlowManager.getModelAdapter(PhotoMarkupJoin::class.java)
            .save(photoMarkupJoin, FlowManager.getWritableDatabaseForTable(PhotoMarkupJoin::class.java))
    ) {
        // On success the same instance that was saved is returned.
        Success(photoMarkupJoin)
    } else {
        RuntimeException("Unable to save photoMarkupJoin").toFailure()
    }
}
