package com.galrotra.core.supergraph.data

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Query
import com.galrotra.core.supergraph.RefreshPolicy
import com.galrotra.core.supergraph.domain.SavedQueryRecord
import com.galrotra.core.supergraph.exception.SavedQueryException

import kotlinx.coroutines.flow.Flow

/**
 * Central orchestrator for saved query lifecycle.
 */
interface SavedQueryManager {
    /**
     * Prepare a saved query for execution.
     *
     * @param id Stable query identifier.
     * @param query The [Query] instance.
     * @param refreshPolicy How often the query should be re-executed.
     * @return The persisted [SavedQueryRecord].
     */
    suspend fun prepareForExecution(id: String, query: Query<*>, refreshPolicy: RefreshPolicy): SavedQueryRecord

    /**
     * Delete a saved query.
     */
    suspend fun remove(id: String)

    /**
     * Look up a saved query.
     *
     * @param id The stable query identifier.
     * @return The [SavedQueryRecord], or `null` if not found.
     */
    suspend fun get(id: String): SavedQueryRecord?

    /**
     * Transition a saved query to `SYNCING` status.
     *
     * Called before executing a network request.
     *
     * @return The updated [SavedQueryRecord].
     */
    @Throws(SavedQueryException.SavedQueryNotFoundException::class)
    suspend fun transitionToSyncing(id: String): SavedQueryRecord

    /**
     * Record a successful fetch with its response.
     *
     * @param id The stable query identifier.
     * @param response The `ApolloResponse` of the executed query.
     * @return The updated [SavedQueryRecord].
     */
    @Throws(SavedQueryException.SavedQueryNotFoundException::class)
    suspend fun recordSuccess(id: String, response: ApolloResponse<*>): SavedQueryRecord

    /**
     * Record a failed fetch attempt.
     *
     * @return The updated [SavedQueryRecord].
     */
    @Throws(SavedQueryException.SavedQueryNotFoundException::class)
    suspend fun recordFailure(id: String): SavedQueryRecord

    /**
     * Find saved queries whose refresh policy interval has elapsed
     * since their last fetch.
     *
     * @return List of stale [SavedQueryRecord] instances.
     */
    suspend fun getStaleQueries(): List<SavedQueryRecord>

    /**
     * Observe changes to a saved query.
     *
     * @param id The stable query identifier.
     * @return A [Flow] of the query's [SavedQueryRecord], or `null`.
     */
    fun observe(id: String): Flow<SavedQueryRecord?>

    /**
     * Get cache key strings that are safe to evict for the given saved query.
     *
     * @param id The stable query identifier.
     * @return List of raw cache key strings safe to remove.
     */
    suspend fun getEvictableCacheKeys(id: String): List<String>
}
