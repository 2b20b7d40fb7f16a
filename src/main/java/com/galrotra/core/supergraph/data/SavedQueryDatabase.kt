package com.galrotra.core.supergraph.data

import androidx.room.Database
import androidx.room.RoomDatabase

import com.galrotra.core.supergraph.data.dao.CacheKeyReferenceDao
import com.galrotra.core.supergraph.data.dao.SavedQueryDao
import com.galrotra.core.supergraph.data.entity.CacheKeyReferenceDatabaseModel
import com.galrotra.core.supergraph.data.entity.SavedQueryDatabaseModel

/**
 * Room database for saved query persistence.
 */
@Database(
    entities = [SavedQueryDatabaseModel::class, CacheKeyReferenceDatabaseModel::class],
    version = 1,
    exportSchema = false,
)
/**
 * Any change to either entity needs a higher version and a migration, or Room rejects the existing
 * database on open.
 */
abstract class SavedQueryDatabase : RoomDatabase() {
    /** DAO for saved query metadata and state tracking. */
    abstract fun savedQueryDao(): SavedQueryDao

    /** DAO for cache key reference tracking and reverse lookup. */
    abstract fun cacheKeyReferenceDao(): CacheKeyReferenceDao
}
