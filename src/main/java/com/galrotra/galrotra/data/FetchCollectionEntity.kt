/*
 * Finds the single join row that links one collection to one markup entity, matching on both uuid
 * columns.
 */
package com.galrotra.galrotra.data

import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

/** Fetches the join entity between a collection and markup entity, or null if not found. */
suspend fun fetchCollectionEntity(
    collectionUUID: String,
    entityUUID: String
): ONXResult<ContentCollectionMarkupJoin?> {
    // Both conditions must hold, so for an absent pair the result is Success(null); membership is
    // read from the value, not from the result type.
    return Success(
        SQLite.select()
            .from(ContentCollectionMarkupJoin::class.java)
            .where(ContentCollectionMarkupJoin_Table.content_collection_uuid.eq(collectionUUID))
            .and(ContentCollectionMarkupJoin_Table.markup_uuid.eq(entityUUID))
            .querySingle()
    )
}
