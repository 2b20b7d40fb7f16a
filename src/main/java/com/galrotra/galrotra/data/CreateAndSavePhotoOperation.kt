package com.galrotra.galrotra.data

import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.common.result.toFailure
import com.galrotra.galrotra.markups.operations.OperationModel
import com.raizlabs.android.dbflow.config.FlowManager

/**
 * Creates and saves a PhotoOperation to the database.
 *
 * @param type [OperationModel.Type] of the [OperationModel].
 * @param status [OperationModel.Status] of the [OperationModel]. If null, the model's own status is kept.
 *
 * @return [ONXResult]<[OperationModel]> with the saved PhotoOperation, or a failure if it could not be saved.
 */
internal suspend fun createAndSavePhotoOperation(
    type: OperationModel.Type,
    status: OperationModel.Status? = null
): ONXResult<OperationModel> {
    val photoOperation = OperationModel()
    photoOperation.type = type
    // Only a non-null status overwrites the field, so leaving status out keeps whatever
    // OperationModel sets by default.
    status?.let {
        photoOperation.status = it
    }

    // A false return from save becomes a failure result, and exceptions pass through uncaught.
    return if (FlowManager.getModelAdapter(OperationModel::class.java)
            .save(photoOperation, FlowManager.getWritableDatabaseForTable(OperationModel::class.java))
    ) {
        // The same saved instance is returned.
        Success(photoOperation)
    } else {
        RuntimeException("Unable to save PhotoOperation").toFailure()
    }
}
