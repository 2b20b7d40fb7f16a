package com.galrotra.galrotra.data

import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin
import com.raizlabs.android.dbflow.config.FlowManager

/**
 * Delete a ContentCollectionMarkupJoin model in the database.
 *
 * @param entity [ContentCollectionMarkupJoin] to delete.
 *
 * @return [Success] if the operation was successful, [Failure] otherwise.
 */
internal suspend fun deleteCollectionEntity(entity: ContentCollectionMarkupJoin): ONXResult<Unit> {
    // Unlike the save helpers, no database is passed here.
    val success = FlowManager.getModelAdapter(ContentCollectionMarkupJoin::class.java).delete(entity)
    // A false result becomes a Failure carrying only a message, with no exception.
    return if (success) {
        Success(Unit)
    } else {
        Failure("Unable to delete ContentCollectionEntity")
    }
}
