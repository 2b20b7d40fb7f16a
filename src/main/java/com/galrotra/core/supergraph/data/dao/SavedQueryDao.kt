package com.galrotra.core.supergraph.data.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.galrotra.core.supergraph.data.entity.SavedQueryDatabaseModel
import kotlinx.coroutines.flow.Flow

/**
 * DAO for [SavedQueryDatabaseModel] operations.
 */
@Dao
interface SavedQueryDao {

    /**
     * Inserts or updates a saved query row keyed by its id.
     */
    @Upsert
    suspend fun upsert(entity: SavedQueryDatabaseModel)

    /**
     * Returns the saved query for [id] or null.
     */
    @Query("SELECT * FROM saved_query WHERE id = :id")
    suspend fun getById(id: String): SavedQueryDatabaseModel?

    /**
     * Observes the saved query for [id].
     */
    @Query("SELECT * FROM saved_query WHERE id = :id")
    fun observeById(id: String): Flow<SavedQueryDatabaseModel?>

    /**
     * Returns all saved queries, newest [SavedQueryDatabaseModel.createdAt] first.
     */
    @Query("SELECT * FROM saved_query ORDER BY created_at DESC")
    suspend fun getAll(): List<SavedQueryDatabaseModel>

    /**
     * Deletes the saved query row for [id]. Returns the number of rows deleted.
     */
    @Query("DELETE FROM saved_query WHERE id = :id")
    suspend fun deleteById(id: String): Int
}
