/*
 * Deletes every content collection whose uuid is in the given list, then every markup join row
 * that points at those uuids, with both deletes run inside executeTransactionWithSuccess on the
 * database named MainDatabase.
 */
package com.galrotra.galrotra.data

import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin_Table
import com.galrotra.galrotra.collections.ContentCollectionModel
import com.galrotra.galrotra.collections.ContentCollectionModel_Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite

/**
 * Delete a collection & entities from the database by [ContentCollectionModel.uuid].
 */
internal suspend fun deleteCollections(collectionUUIDs: List<String>): ONXResult<Unit> =
    FlowManager.getDatabase("MainDatabase").run {
        // Join rows are matched on content_collection_uuid, the collection's uuid, rather than on
        // their own key.
        executeTransactionWithSuccess {
            // delete the collection
            SQLite.delete()
                .from(ContentCollectionModel::class.java)
                .where(ContentCollectionModel_Table.uuid.`in`(collectionUUIDs))
                .execute()

            // delete the collection's entities
            SQLite.delete()
                .from(ContentCollectionMarkupJoin::class.java)
                .where(ContentCollectionMarkupJoin_Table.content_collection_uuid.`in`(collectionUUIDs))
                .execute()

            // Returned regardless of how many rows either delete removed, so uuids matching
            // nothing still give Success.
            Success(Unit)
        }
    }
