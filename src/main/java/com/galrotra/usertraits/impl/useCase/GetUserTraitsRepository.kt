/*
 * Serves user trait groups from a five-second in-memory cache and refetches the summaries from the
 * data source once the cache is stale. The mutex is held across both the freshness check and the
 * fetch, so concurrent callers wait for a single fetch instead of each one reaching the network.
 */
package com.galrotra.usertraits.impl.useCase

import com.galrotra.usertraits.api.data.UserTraitGroup
import com.galrotra.usertraits.api.remote.UserTraitServiceDataSource
import com.galrotra.usertraits.api.useCase.UserTraitGroupAccessRepository
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class GetUserTraitsRepository(
    private val dataSource: UserTraitServiceDataSource
) : UserTraitGroupAccessRepository {
    companion object {
        private const val CACHE_EXPIRE_TIME_IN_MILLIS = 5_000L
    }

    private val cacheMutex = Mutex()
    /**
     * A timestamp of 0 means the first call always misses the cache.
     */
    private var cachedAllGroups = CachedData<List<UserTraitGroup>>(emptyList(), 0)

    override suspend fun allGroups(): List<UserTraitGroup> {
        cacheMutex.withLock {
            val currentTimestamp = System.currentTimeMillis()
            // For example, with data cached at 1000 ms, a call at 5999 returns the cache and a
            // call at 6000 refetches.
            if (currentTimestamp - cachedAllGroups.timestamp < CACHE_EXPIRE_TIME_IN_MILLIS) {
                return cachedAllGroups.data
            }

            // Categories from every summary are merged into one list, and a summary whose
            // categories are null adds nothing.
            val data = UserTraitGroup.toUserTraitGroups(
                dataSource
                    .fetchAllUserTraitSummaries()
                    .flatMap { summary -> summary.categories ?: emptyList() }
            )

            // This line is reached only when the fetch succeeds; if the fetch throws, the
            // exception propagates and the old cache stays in place.
            cachedAllGroups = CachedData(data, currentTimestamp)

            return data
        }
    }

    private data class CachedData<T>(val data: T, val timestamp: Long)
}
