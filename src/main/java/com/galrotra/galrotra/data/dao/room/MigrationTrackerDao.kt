package com.galrotra.galrotra.data.dao.room

/** Which tables of RoomMainDatabase have been filled from their DBFlow tables (the migration_tracker table). */
interface MigrationTrackerDao {
    /** True once [tableName] is recorded as migrated; false for a table never recorded. */
    suspend fun getIsTableMigrated(tableName: String): Boolean
}
