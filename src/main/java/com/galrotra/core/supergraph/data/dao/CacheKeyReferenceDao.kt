package com.galrotra.core.supergraph.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galrotra.core.supergraph.data.entity.CacheKeyReferenceDatabaseModel

/**
 * DAO for [CacheKeyReferenceDatabaseModel] operations.
 */
@Dao
interface CacheKeyReferenceDao {

    /**
     * Returns all cache keys currently tracked for a saved query.
     */
    @Query("SELECT cache_key FROM cache_key_reference WHERE saved_query_id = :savedQueryId")
    suspend fun getCacheKeysForSavedQuery(savedQueryId: String): List<String>

    /**
     * Counts how many saved queries currently reference [cacheKey].
     */
    @Query("SELECT COUNT(*) FROM cache_key_reference WHERE cache_key = :cacheKey")
    suspend fun countReferences(cacheKey: String): Int

    /**
     * Inserts all [references], ignoring conflicts (e.g. duplicate rows).
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(references: List<CacheKeyReferenceDatabaseModel>)

    /**
     * Deletes all cache key references for a saved query.
     * Returns the number of rows deleted.
     */
    @Query("DELETE FROM cache_key_reference WHERE saved_query_id = :savedQueryId")
    suspend fun deleteAllForSavedQuery(savedQueryId: String): Int

    /**
     * Replaces all cache key references for [savedQueryId] atomically:
     * removes any existing rows then inserts [references].
     */
    @Transaction
    suspend fun replaceCacheKeys(
        savedQueryId: String,
        references: List<CacheKeyReferenceDatabaseModel>,
    ) {
        // Delete must run first: the insert ignores conflicting rows, so inserting before deleting
        // would let the delete remove the new rows too. An empty list leaves the saved query with
        // no references.
        deleteAllForSavedQuery(savedQueryId)
        // Duplicates within references collapse to one row through the composite key.
        insertAll(references)
    }
}
