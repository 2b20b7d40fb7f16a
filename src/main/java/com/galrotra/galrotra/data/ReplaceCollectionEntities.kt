/*
 * Swaps out the markup links of a set of collections on the database named MainDatabase. The
 * delete clears every existing link row for those collection uuids, then the save writes the new
 * rows, and both use the same transaction wrapper.
 */
package com.galrotra.galrotra.data

import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin_Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite

/**
 * Deletes all entities of the collections in [collectionUUIDs] and saves [entities]
 * in their place, within one transaction.
 */
internal suspend fun replaceCollectionEntities(
    collectionUUIDs: List<String>,
    entities: List<ContentCollectionMarkupJoin>
): ONXResult<List<ContentCollectionMarkupJoin>> =
    FlowManager.getDatabase("MainDatabase").executeTransactionWithSuccess { wrapper ->
        SQLite.delete(ContentCollectionMarkupJoin::class.java)
            .where(
                ContentCollectionMarkupJoin_Table.content_collection_uuid.`in`(
                    collectionUUIDs
                )
            ).execute(wrapper)
        // Because the save runs after the delete, a link that appears in both the old and new sets
        // still exists at the end.
        FlowManager.getModelAdapter(ContentCollectionMarkupJoin::class.java).saveAll(entities, wrapper)
        Success(entities)
    }
