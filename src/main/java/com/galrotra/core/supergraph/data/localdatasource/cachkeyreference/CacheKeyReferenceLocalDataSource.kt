package com.galrotra.core.supergraph.data.localdatasource.cachkeyreference

import com.galrotra.core.supergraph.domain.CacheKeyReference

/**
 * Reads and replaces [CacheKeyReference] rows persisted for a saved query.
 *
 * Implementation: [RoomCacheKeyReferenceLocalDataSource].
 */
interface CacheKeyReferenceLocalDataSource {
    /** Returns cache keys currently tracked for [savedQueryId]. */
    suspend fun getCacheKeysForSavedQuery(savedQueryId: String): List<String>

    /** Counts saved queries that reference [cacheKey]. */
    suspend fun countReferences(cacheKey: String): Int

    /** Replaces all cache key references for [savedQueryId] with [references]. */
    suspend fun replaceCacheKeys(savedQueryId: String, references: List<CacheKeyReference>)
}
