/*
 * Sets every operation attached to a markup's photos to SYNCED in two steps. First a select
 * follows the markup through its photos to the photo-operation links, then a single update runs
 * over the collected operation ids.
 */
package com.galrotra.galrotra.data

import com.galrotra.galrotra.markups.operations.OperationModel
import com.galrotra.galrotra.markups.operations.OperationModel_Table
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin_Table
import com.galrotra.galrotra.markups.photos.PhotoOperationJoin
import com.galrotra.galrotra.markups.photos.PhotoOperationJoin_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

/**
 * Marks the photo operations associated with this markup as synced.
 */

internal suspend fun markPhotoOperationsAsSyncedForMarkup(markupUUID: String) {
    // withTable qualifies both photo_id columns, because the column name exists in both joined
    // tables.
    val joins = SQLite.select()
        .from(PhotoOperationJoin::class.java)
        .innerJoin(PhotoMarkupJoin::class.java)
        .on(PhotoOperationJoin_Table.photo_id.withTable().eq(PhotoMarkupJoin_Table.photo_id.withTable()))
        .where(PhotoMarkupJoin_Table.markup_uuid.eq(markupUUID))
        .queryList()

    SQLite.update(OperationModel::class.java)
        .set(OperationModel_Table.status.eq(OperationModel.Status.SYNCED))
        .where(OperationModel_Table.id.`in`(joins.mapNotNull { it.operation?.id }))
        .execute()
}
