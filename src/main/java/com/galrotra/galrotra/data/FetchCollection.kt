/*
 * Looks up a single collection by uuid, and soft-deleted collections are found too because no
 * deleted_at filter is applied.
 */
package com.galrotra.galrotra.data

import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.collections.ContentCollectionModel
import com.galrotra.galrotra.collections.ContentCollectionModel_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

/** Fetches a collection by its [uuid], or null if not found. */
suspend fun fetchCollection(uuid: String): ONXResult<ContentCollectionModel?> {
    // A missing row still yields Success, with null as its value, not a Failure.
    return Success(
        SQLite.select().from(ContentCollectionModel::class.java)
            .where(ContentCollectionModel_Table.uuid.eq(uuid))
            .querySingle()
    )
}
