/*
 * Reads collection rows, optionally leaving out soft-deleted ones, and always wraps the list in
 * Success; exceptions from the query are not caught here.
 */
package com.galrotra.galrotra.data

import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.collections.ContentCollectionModel
import com.galrotra.galrotra.collections.ContentCollectionModel_Table
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable
import com.raizlabs.android.dbflow.sql.language.SQLite

/** Fetches all collections. If [includeDeleted] is true, return both deleted and non-deleted collections. */
suspend fun fetchAllCollections(includeDeleted: Boolean): ONXResult<List<ContentCollectionModel>> {
    val collections = SQLite.select()
        .from(ContentCollectionModel::class.java)
        .let { from ->
            val queriable: BaseModelQueriable<ContentCollectionModel> =
                if (includeDeleted) {
                    // The query is left unfiltered, so rows with a deleted_at value are included.
                    from
                } else {
                    // A collection counts as deleted when deleted_at holds any value, so only rows
                    // where it is null pass.
                    from.where(ContentCollectionModel_Table.deleted_at.isNull())
                }
            queriable
        }
        .queryList()
    return Success(collections)
}
