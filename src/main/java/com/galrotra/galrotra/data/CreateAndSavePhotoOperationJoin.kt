package com.galrotra.galrotra.data

import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.common.result.toFailure
import com.galrotra.galrotra.markups.operations.OperationModel
import com.galrotra.galrotra.markups.photos.PhotoModel
import com.galrotra.galrotra.markups.photos.PhotoOperationJoin
import com.raizlabs.android.dbflow.config.FlowManager

/**
 * Creates and saves a PhotoOperationJoin to the database.
 *
 * @param photo [PhotoModel] to associate with the [operation].
 * @param operation [OperationModel] to associate with the [photo].
 *
 * @return [ONXResult]<[PhotoOperationJoin]> with the saved [PhotoOperationJoin], or a failure if it could not be saved.
 */
internal suspend fun createAndSavePhotoOperationJoin(
    photo: PhotoModel,
    operation: OperationModel
): ONXResult<PhotoOperationJoin> {
    val photoOperationJoin = PhotoOperationJoin()
    photoOperationJoin.photo = photo
    // Both sides of the join must be set before the save below, since this is the only write of
    // the row.
    photoOperationJoin.operation = operation

    // The writable database for the join's own table is passed explicitly. A false return becomes
    // a failure, and exceptions are not caught here.
    return if (FlowManager.getModelAdapter(PhotoOperationJoin::class.java)
            .save(photoOperationJoin, FlowManager.getWritableDatabaseForTable(PhotoOperationJoin::class.java))
    ) {
        // The caller receives the same saved instance.
        Success(photoOperationJoin)
    } else {
        RuntimeException("Unable to save photoOperationJoin").toFailure()
    }
}
