/*
 * Saves one collection and, only when that succeeds, tells DBFlow's direct model notifier that the
 * collection table changed with a SAVE action, so observers of that table hear about it.
 */
package com.galrotra.galrotra.data

import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.collections.ContentCollectionModel
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.runtime.DirectModelNotifier
import com.raizlabs.android.dbflow.structure.BaseModel

internal suspend fun saveCollection(collection: ContentCollectionModel): ONXResult<ContentCollectionModel> =
    FlowManager.getModelAdapter(ContentCollectionModel::class.java).save(collection).let {
        // When save returns false, the notification is skipped and a Failure with a fixed message
        // is returned.
        if (it) {
            DirectModelNotifier.get().notifyTableChanged(ContentCollectionModel::class.java, BaseModel.Action.SAVE)
            Success(collection)
        } else {
            Failure("Failed to save collection")
        }
    }
