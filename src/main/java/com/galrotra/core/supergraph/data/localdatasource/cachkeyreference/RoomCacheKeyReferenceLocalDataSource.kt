/*
 * Adapts CacheKeyReferenceDao to the data source interface: each call switches to the injected
 * dispatcher and delegates to the DAO. replaceCacheKeys first maps domain references to database
 * rows.
 */
package com.galrotra.core.supergraph.data.localdatasource.cachkeyreference

import com.galrotra.core.supergraph.data.SavedQueryDatabase
import com.galrotra.core.supergraph.data.mapper.toDatabaseModel
import com.galrotra.core.supergraph.domain.CacheKeyReference
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RoomCacheKeyReferenceLocalDataSource(
    database: Provider<SavedQueryDatabase>,
    private val defaultDispatcher: CoroutineDispatcher,
) : CacheKeyReferenceLocalDataSource {
    /**
     * The database is taken from the Provider on first DAO use, not at construction.
     */
    private val dao by lazy { database.get().cacheKeyReferenceDao() }

    override suspend fun getCacheKeysForSavedQuery(savedQueryId: String): List<String> =
        withContext(defaultDispatcher) { dao.getCacheKeysForSavedQuery(savedQueryId) }

    override suspend fun countReferences(cacheKey: String): Int =
        withContext(defaultDispatcher) { dao.countReferences(cacheKey) }

    override suspend fun replaceCacheKeys(savedQueryId: String, references: List<CacheKeyReference>) {
        withContext(defaultDispatcher) {
            // The delete and insert run in one DAO transaction, so old keys are never removed
            // without the new ones being stored.
            dao.replaceCacheKeys(
                savedQueryId = savedQueryId,
                references = references.map { it.toDatabaseModel() },
            )
        }
    }
}
