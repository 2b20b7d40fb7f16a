/*
 * Lists the collection-markup join rows that belong to one collection.
 */
package com.galrotra.galrotra.data

import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

/** Fetches the list of entities for the given collection. */
suspend fun fetchCollectionEntities(
    collectionUUID: String
): ONXResult<List<ContentCollectionMarkupJoin>> {
    // Returns the join rows themselves, not the markups, so markup_uuid has to be resolved
    // separately; an unknown collection gives an empty list inside Success.
    return Success(
        SQLite.select()
            .from(ContentCollectionMarkupJoin::class.java)
            .where(ContentCollectionMarkupJoin_Table.content_collection_uuid.eq(collectionUUID))
            .queryList()
    )
}
