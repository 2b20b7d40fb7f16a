/*
 * Counts collections whose deleted_at is null, the same non-deleted rule that fetchAllCollections
 * applies.
 */
package com.galrotra.galrotra.data

import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.collections.ContentCollectionModel
import com.galrotra.galrotra.collections.ContentCollectionModel_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

/** Fetches the number of non-deleted collections. */
suspend fun fetchCollectionCount(): ONXResult<Long> {
    // The count is wrapped in Success as it stands, with no error path in this function.
    return Success(
        SQLite.selectCountOf()
            .from(ContentCollectionModel::class.java)
            .where(ContentCollectionModel_Table.deleted_at.isNull())
            .longValue()
    )
}
