/*
 * Tracks the lifecycle of saved queries in local storage, moving each record between the PENDING,
 * SYNCING, FAILED and SYNCED states with timestamps from the injected clock. A query is serialized
 * only when its record is first created; each later step loads the record by id, copies it with a
 * new state and saves it back. On success, the stored query is rebuilt so the response's cache
 * keys can be extracted and stored as references tied to that id. Those references, together with
 * each record's refresh policy and last sync time, drive which queries are stale and which cache
 * keys can be evicted.
 */
package com.galrotra.core.supergraph.data

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Query
import com.galrotra.core.supergraph.RefreshPolicy
import com.galrotra.core.supergraph.cache.CacheKeyExtractor
import com.galrotra.core.supergraph.data.localdatasource.cachkeyreference.CacheKeyReferenceLocalDataSource
import com.galrotra.core.supergraph.data.localdatasource.savedquery.SavedQueryLocalDataSource
import com.galrotra.core.supergraph.domain.CacheKeyReference
import com.galrotra.core.supergraph.domain.SavedQueryRecord
import com.galrotra.core.supergraph.exception.SavedQueryException
import com.galrotra.core.supergraph.utils.QuerySerializer
import com.galrotra.core.supergraph.utils.SerializedQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Clock

/**
 * Default implementation of [SavedQueryManager] that persists records through [SavedQueryLocalDataSource]
 * and tracks cache key references via [CacheKeyReferenceLocalDataSource].
 */
internal class DefaultSavedQueryManager(
    private val savedQueryLocalDataSource: SavedQueryLocalDataSource,
    private val cacheKeyReferenceLocalDataSource: CacheKeyReferenceLocalDataSource,
    private val cacheKeyExtractor: CacheKeyExtractor,
    private val clock: Clock,
) : SavedQueryManager {

    override suspend fun prepareForExecution(
        id: String,
        query: Query<*>,
        refreshPolicy: RefreshPolicy
    ): SavedQueryRecord {
        // An existing record means an update, and in that case the passed query is ignored, so the
        // stored class name and arguments always come from the first call for this id.
        val existing = savedQueryLocalDataSource.get(id)

        return if (existing != null) {
            // Update: preserve createdAt, lastSyncedAt, serialized query
            val updated = existing.copy(
                state = "PENDING",
                updatedAt = clock.now(),
                refreshPolicy = refreshPolicy,
            )
            savedQueryLocalDataSource.save(updated)
            updated
        } else {
            // Create: new entry
            val serialized = QuerySerializer.serialize(query)
            val now = clock.now()
            val record = SavedQueryRecord(
                id = id,
                queryClassName = serialized.className,
                serializedArgs = serialized.argsBytes,
                createdAt = now,
                updatedAt = now,
                lastSyncedAt = null,
                state = "PENDING",
                refreshPolicy = refreshPolicy,
            )
            savedQueryLocalDataSource.save(record)
            record
        }
    }

    override suspend fun transitionToSyncing(id: String): SavedQueryRecord {
        // Throws SavedQueryNotFoundException when prepareForExecution was never called for this id
        // or the record has been removed.
        val record = getSavedQueryOrThrow(id)
        val updated = record.copy(
            state = "SYNCING",
            updatedAt = clock.now(),
        )
        savedQueryLocalDataSource.save(updated)
        return updated
    }

    override suspend fun recordFailure(id: String): SavedQueryRecord {
        val record = getSavedQueryOrThrow(id)
        // Clearing lastSyncedAt means a later MaxAge check sees a query that has never synced,
        // rather than the age of an earlier success.
        val updated = record.copy(
            state = "FAILED",
            updatedAt = clock.now(),
            lastSyncedAt = null,
        )
        savedQueryLocalDataSource.save(updated)
        return updated
    }

    override suspend fun recordSuccess(
        id: String,
        response: ApolloResponse<*>
    ): SavedQueryRecord {
        val record = getSavedQueryOrThrow(id)

        // Rebuild the query from its stored form to extract the cache keys of the response
        val query = QuerySerializer.deserialize(
            SerializedQuery(record.queryClassName, record.serializedArgs)
        )
        // The query is rebuilt from the stored record, not taken from the caller; both casts only
        // widen the generic type to the Query.Data signature the extractor expects.
        @Suppress("UNCHECKED_CAST")
        val cacheKeys = cacheKeyExtractor.extract(
            query as Query<Query.Data>,
            response as ApolloResponse<Query.Data>,
        )
        val now = clock.now()

        // Update the saved query
        val updated = record.copy(
            state = "SYNCED",
            lastSyncedAt = now,
            updatedAt = now,
        )
        // The record is saved as SYNCED before the references are replaced, so if the reference
        // write throws, the record stays SYNCED with its old references.
        savedQueryLocalDataSource.save(updated)

        // Replace cache key references when keys could be extracted
        if (cacheKeys != null) {
            // When the extractor returns null, the old references are left untouched rather than
            // cleared.
            val refs = cacheKeys.toCacheKeyReferences(id)
            cacheKeyReferenceLocalDataSource.replaceCacheKeys(id, refs)
        }

        return updated
    }

    override suspend fun get(id: String): SavedQueryRecord? {
        return savedQueryLocalDataSource.get(id)
    }

    suspend fun getAll(): List<SavedQueryRecord> {
        return savedQueryLocalDataSource.getAll()
    }

    override suspend fun getStaleQueries(): List<SavedQueryRecord> {
        val now = clock.now()
        // Now is read once, so every record is compared against the same instant; the when has a
        // single MaxAge branch, so its policy alone decides staleness from lastSyncedAt.
        return getAll().filter { record ->
            when (record.refreshPolicy) {
                is RefreshPolicy.MaxAge -> {
                    record.refreshPolicy.shouldRefresh(record.lastSyncedAt, now)
                }
            }
        }
    }

    override fun observe(id: String): Flow<SavedQueryRecord?> {
        return savedQueryLocalDataSource.observe(id)
    }

    override suspend fun remove(id: String) {
        // Only the saved query record is deleted here; its cache key references are not touched by
        // this call.
        savedQueryLocalDataSource.delete(id)
    }

    suspend fun getCacheKeys(id: String): List<String> {
        return cacheKeyReferenceLocalDataSource.getCacheKeysForSavedQuery(id)
    }

    override suspend fun getEvictableCacheKeys(id: String): List<String> {
        val cacheKeys = getCacheKeys(id)
        // A count of 1 or less means no other saved query refers to the key; for example, a key
        // that is shared with one other query has a count of 2 and is kept.
        return cacheKeys.filter { cacheKey ->
            cacheKeyReferenceLocalDataSource.countReferences(cacheKey) <= 1
        }
    }

    // region Private helpers

    private suspend fun getSavedQueryOrThrow(id: String): SavedQueryRecord {
        return savedQueryLocalDataSource.get(id)
            ?: throw SavedQueryException.SavedQueryNotFoundException(id)
    }

    private fun List<String>.toCacheKeyReferences(savedQueryId: String): List<CacheKeyReference> {
        return map { cacheKey ->
            CacheKeyReference(
                cacheKey = cacheKey,
                savedQueryId = savedQueryId,
            )
        }
    }
    // endregion
}
