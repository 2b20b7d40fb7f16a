package com.galrotra.galrotra.data.tables.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A table of RoomMainDatabase and whether its DBFlow rows have been moved into it. */
@Entity(tableName = "migration_tracker")
data class MigrationTrackerEntity(
    @PrimaryKey @ColumnInfo(name = "table_name") val tableName: String,
    @ColumnInfo(name = "is_migrated") val isMigrated: Boolean,
)
