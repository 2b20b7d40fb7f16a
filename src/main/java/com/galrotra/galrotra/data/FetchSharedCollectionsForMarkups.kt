/*
 * Looks up the collections that contain any of the given markups, were created by someone other
 * than the viewer, and are still live, and returns them wrapped in a result. Only a
 * SQLiteException becomes a Failure; any other exception thrown by the query propagates out of the
 * function.
 */
package com.galrotra.galrotra.data

import android.database.sqlite.SQLiteException
import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin_Table
import com.galrotra.galrotra.collections.ContentCollectionModel
import com.galrotra.galrotra.collections.ContentCollectionModel_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

internal suspend fun fetchSharedCollectionsForMarkups(
    markupUUIDList: List<String>,
    viewerUUID: String
): ONXResult<List<ContentCollectionModel>> = try {
    // Under SQL rules, a collection whose created_by is NULL also fails the notEq test, so it is
    // left out along with the viewer's own collections.
    val models = SQLite.select()
        .from(ContentCollectionModel::class.java)
        .innerJoin(ContentCollectionMarkupJoin::class.java)
        .on(ContentCollectionModel_Table.uuid.eq(ContentCollectionMarkupJoin_Table.content_collection_uuid))
        .where(
            ContentCollectionMarkupJoin_Table.markup_uuid.`in`(markupUUIDList),
            ContentCollectionMarkupJoin_Table.removed_at.isNull(), // Exclude entries that were removed
            ContentCollectionModel_Table.deleted_at.isNull(), // Exclude collections marked for deletion
            ContentCollectionModel_Table.created_by.notEq(viewerUUID) // Filter to only collections created by other users
        )
        .queryList()
    Success(models)
} catch (e: SQLiteException) {
     Failure(e)
}
