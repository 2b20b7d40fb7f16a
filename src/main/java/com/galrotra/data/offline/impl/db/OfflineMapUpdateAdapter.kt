/*
 * Binds an OfflineMapDatabaseModel into an UPDATE OR ABORT that rewrites all fourteen columns of
 * the offline_maps row whose id matches, id included. updateOfflineMap calls it directly, and the
 * DAO's upsert falls back to it when an insert conflicts.
 */
package com.galrotra.data.offline.impl.db

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

internal class OfflineMapUpdateAdapter(
    database: RoomDatabase,
    private val dao: OfflineMapDao_Impl,
) : EntityDeletionOrUpdateAdapter<OfflineMapDatabaseModel>(database) {

    /**
     * The WHERE clause uses id alone, not user_id as the shared statements do, so the row is found
     * by id whatever its stored owner; OR ABORT stops this statement and undoes its change if a
     * written value breaks a constraint.
     */
    override fun createQuery(): String {
        return "UPDATE OR ABORT `offline_maps` SET `id` = ?,`user_id` = ?,`version` = ?,`name` = ?,`notes` = ?,`polyline` = ?,`detail_level` = ?," +
                "`download_state` = ?,`download_current_size` = ?,`download_total_size` = ?,`created_at` = ?,`updated_at` = ?,`deleted_at` = ?,`synced_at` = ? WHERE `id` = ?"
    }

    /**
     * Arguments 1 to 14 mirror OfflineMapInsertionAdapter's bind one for one, so the two must
     * change together whenever a column changes.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: OfflineMapDatabaseModel) {
        statement.bindString(1, dao.__roomTypeConverters.fromUuid(entity.id))
        statement.bindString(2, entity.userId)
        statement.bindLong(3, entity.version.toLong())
        statement.bindString(4, entity.name)

        if (entity.notes == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, entity.notes)
        }

        statement.bindString(6, entity.polyline)
        statement.bindString(7, dao.__DetailLevel_enumToString(entity.detailLevel))
        // Enum and size conversions go through the DAO's helpers, so an updated row reads back
        // exactly as an inserted one would.
        statement.bindString(8, dao.__State_enumToString(entity.downloadState))
        statement.bindLong(9, dao.__roomTypeConverters.fromBytes(entity.downloadCurrentSize))
        statement.bindLong(10, dao.__roomTypeConverters.fromBytes(entity.downloadTotalSize))
        statement.bindString(11, dao.__roomTypeConverters.fromInstantToIso8601(entity.createdAt))
        val _tmpUpdatedAt: String? = entity.updatedAt?.let{ dao.__roomTypeConverters.fromInstantToIso8601(it) }
        if (_tmpUpdatedAt == null) {
            statement.bindNull(12)
        } else {
            statement.bindString(12, _tmpUpdatedAt)
        }

        val _tmpDeletedAt: String? = entity.deletedAt?.let{ dao.__roomTypeConverters.fromInstantToIso8601(it) }
        if (_tmpDeletedAt == null) {
            statement.bindNull(13)
        } else {
            statement.bindString(13, _tmpDeletedAt)
        }

        val _tmpLastSynchedAt: String? = entity.syncedAt?.let{ dao.__roomTypeConverters.fromInstantToIso8601(it) }
        if (_tmpLastSynchedAt == null) {
            statement.bindNull(14)
        } else {
            statement.bindString(14, _tmpLastSynchedAt)
        }

        // Argument 15 is the WHERE id, bound from the same entity id as argument 1, so the row
        // keeps its id rather than moving to another key.
        statement.bindString(15, dao.__roomTypeConverters.fromUuid(entity.id))
    }
}
