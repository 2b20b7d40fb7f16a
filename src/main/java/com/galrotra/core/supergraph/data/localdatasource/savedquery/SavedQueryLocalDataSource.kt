package com.galrotra.core.supergraph.data.localdatasource.savedquery

import com.galrotra.core.supergraph.domain.SavedQueryRecord
import kotlinx.coroutines.flow.Flow

/**
 * Local data-source contract for saved-query records.
 */
interface SavedQueryLocalDataSource {

    suspend fun save(record: SavedQueryRecord)

    /**
     * Returns null when no record is stored under the id.
     */
    suspend fun get(id: String): SavedQueryRecord?

    suspend fun getAll(): List<SavedQueryRecord>

    suspend fun delete(id: String)

    /**
     * Stream of the record stored under [id], or null when there is none.
     */
    fun observe(id: String): Flow<SavedQueryRecord?>
}
