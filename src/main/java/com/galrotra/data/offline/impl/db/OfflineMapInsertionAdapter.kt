/*
 * Turns one OfflineMapDatabaseModel into the fourteen bound arguments of an INSERT into
 * offline_maps. It reuses the DAO's converters and enum helpers, so the text it stores is exactly
 * what the DAO's reads convert back. The DAO calls it only through its upsert wrapper, never on
 * its own.
 */
package com.galrotra.data.offline.impl.db

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * The dao reference is read only inside bind, so the DAO can pass itself in while its own init is
 * still running.
 */
internal class OfflineMapInsertionAdapter(
    database: RoomDatabase,
    private val dao: OfflineMapDao_Impl,
) : EntityInsertionAdapter<OfflineMapDatabaseModel>(database) {

    /**
     * A plain INSERT, so a row that conflicts on a unique key fails the insert; the DAO then updates
     * the row instead.
     */
    override fun createQuery(): String =
        "INSERT INTO `offline_maps` (`id`,`user_id`,`version`,`name`,`notes`,`polyline`,`detail_level`,`download_state`," +
                "`download_current_size`,`download_total_size`,`created_at`,`updated_at`,`deleted_at`,`synced_at`)" +
                " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Positions 1 to 14 follow the column list in createQuery; moving a column there means
     * renumbering every bind below it.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: OfflineMapDatabaseModel) {
        statement.bindString(1, dao.__roomTypeConverters.fromUuid(entity.id))
        statement.bindString(2, entity.userId)
        statement.bindLong(3, entity.version.toLong())
        statement.bindString(4, entity.name)

        // Nullable fields bind SQL NULL explicitly: notes directly, and the three optional
        // timestamps after let yields null, so no converter ever receives a null Instant.
        if (entity.notes == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, entity.notes)
        }

        statement.bindString(6, entity.polyline)
        // Enums are stored as their constant names, for example DetailLevel.HIGH as "HIGH", which
        // the DAO's stringToEnum helpers read back.
        statement.bindString(7, dao.__DetailLevel_enumToString(entity.detailLevel))
        statement.bindString(8, dao.__State_enumToString(entity.downloadState))
        // Both sizes are stored as the long that fromBytes returns, and created_at is required, so
        // it is always converted to text.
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
    }
}
