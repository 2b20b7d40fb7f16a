/*
 * Renames a stored collection by editing the data source's model, flagging it and saving it, then
 * returns the collection as read back through fetchCollection. A null name skips the write
 * entirely.
 */
package com.galrotra.galrotra.content.data.repository

import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.collections.ContentCollection

import java.util.Date

private suspend fun MarkupRepository.updateCollectionMetadataBody(
    name: String?,
    collectionUUID: String,
): ONXResult<ContentCollection> {
    // Nothing to change: return the stored collection as it is.
    if (name == null) {
        fetchCollection(collectionUUID).getOrNull()?.let {
            return Success(it)
        }
        return Failure("Unable to retrieve content collection after no-op metadata update")
    }

    val model = markupsDatabaseDataSource.fetchCollection(collectionUUID).getOrNull() ?: return Failure("Unable to retrieve content collection after metadata update")

    model.apply {
        this.name = name
        // Both the name and the whole model are marked ahead of the server, and updatedAt takes
        // the edit time.
        nameAheadOfServer = true
        aheadOfServer = true
        updatedAt = Date()
    }
    val saveResult = markupsDatabaseDataSource.saveCollection(model)
    val collection = fetchCollection(collectionUUID).getOrNull()
    // A failed save still yields Failure even when the read-back found the collection.
    return if (saveResult is Success && collection != null) {
        Success(collection)
    } else {
        Failure("Unable to retrieve content collection after metadata update")
    }
}
