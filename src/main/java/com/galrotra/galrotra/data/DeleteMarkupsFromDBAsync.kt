/*
 * Deletes a set of markups and the rows that hang off them from the MainDatabase database.
 * deleteMarkupsFromDBAsync runs deleteMarkupsWithJoins inside one transaction and turns an
 * SQLiteException into a Failure, while other exceptions propagate. deleteMarkupsWithJoins first
 * reads the photo-markup joins, then the photo-operation joins for those photos. Only after that
 * does it delete joins, photos, operations, geometry rows and markups, because the photos and
 * operations are reached through join rows.
 */
package com.galrotra.galrotra.data

import android.database.sqlite.SQLiteException
import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.markups.MarkupDatabaseModel
import com.galrotra.galrotra.markups.MarkupDatabaseModel_Table
import com.galrotra.galrotra.markups.geometry.MarkupGeometryModel
import com.galrotra.galrotra.markups.geometry.MarkupGeometryModel_Table
import com.galrotra.galrotra.markups.operations.OperationModel
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin_Table
import com.galrotra.galrotra.markups.photos.PhotoModel
import com.galrotra.galrotra.markups.photos.PhotoOperationJoin
import com.galrotra.galrotra.markups.photos.PhotoOperationJoin_Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

/**
 * Nothing here suspends or switches threads, so the transaction runs on whatever dispatcher the
 * caller is using.
 */
suspend fun deleteMarkupsFromDBAsync(markupUUIDs: List<String>): ONXResult<Unit> {
    return try {
        FlowManager.getDatabase("MainDatabase").executeTransaction { databaseWrapper ->
            deleteMarkupsWithJoins(markupUUIDs, databaseWrapper)
        }
        // Reached only when the whole transaction block returned without throwing.
        Success(Unit)
    } catch (sqLiteException: SQLiteException) {
        Failure(sqLiteException)
    }
}

/** Deletes the given markups together with their photos, operations, joins and geometry. */
fun deleteMarkupsWithJoins(markupUUIDs: List<String>, databaseWrapper: DatabaseWrapper) {
    // These rows are loaded as objects rather than deleted by a query, because their photo
    // references feed both the next query and the photo deletion.
    val photoMarkupJoins = SQLite.select().from(PhotoMarkupJoin::class.java)
        .where(PhotoMarkupJoin_Table.markup_uuid.`in`(markupUUIDs))
        .queryList(databaseWrapper)

    // Photo ids come from the joins just read, and joins whose photo is null are skipped by
    // mapNotNull.
    val photoOperationJoins = SQLite.select().from(PhotoOperationJoin::class.java)
        .where(PhotoOperationJoin_Table.photo_id.`in`(photoMarkupJoins.mapNotNull { it.photo?.id }))
        .queryList(databaseWrapper)

    // delete joins
    FlowManager.getModelAdapter(PhotoMarkupJoin::class.java)
        .deleteAll(photoMarkupJoins, databaseWrapper)
    // Join rows are removed before the photos and operations they reference, while the in-memory
    // lists keep those objects for the deletions below.
    FlowManager.getModelAdapter(PhotoOperationJoin::class.java)
        .deleteAll(photoOperationJoins, databaseWrapper)

    // delete photos
    FlowManager.getModelAdapter(PhotoModel::class.java)
        .deleteAll(photoMarkupJoins.mapNotNull { it.photo } , databaseWrapper)

    // delete operations
    FlowManager.getModelAdapter(OperationModel::class.java)
        .deleteAll(photoOperationJoins.mapNotNull { it.operation } , databaseWrapper)

    // Delete geometry join models.
    SQLite.delete().from(MarkupGeometryModel::class.java)
        .where(MarkupGeometryModel_Table.markup_uuid.`in`(markupUUIDs))
        .execute(databaseWrapper)

    // Delete main markup models.
    SQLite.delete().from(MarkupDatabaseModel::class.java)
        .where(MarkupDatabaseModel_Table.uuid.`in`(markupUUIDs))
        .execute(databaseWrapper)
}
