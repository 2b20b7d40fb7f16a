/*
 * Loads the photos linked to one markup through the photo-markup join table, oldest first by
 * createdAt.
 */
package com.galrotra.galrotra.data

import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin_Table
import com.galrotra.galrotra.markups.photos.PhotoModel
import com.galrotra.galrotra.markups.photos.PhotoModel_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

/** Used to fetch all photos associated with the given markup. */
suspend fun fetchAllPhotosForMarkup(markupUUID: String): List<PhotoModel> {
    // The inner join drops photos that have no join row for this markup; the list is returned bare
    // rather than in an ONXResult, and is empty when nothing matches.
    return SQLite.select()
        .from(PhotoModel::class.java)
        .innerJoin(PhotoMarkupJoin::class.java)
        .on(PhotoModel_Table.id.eq(PhotoMarkupJoin_Table.photo_id))
        .where(PhotoMarkupJoin_Table.markup_uuid.eq(markupUUID))
        .orderBy(PhotoModel_Table.createdAt.asc())
        .queryList()
}
