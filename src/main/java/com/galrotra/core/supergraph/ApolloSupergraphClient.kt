/*
 * Wraps an Apollo client so that plain queries, mutations and subscriptions pass straight through
 * to it, while saved queries are stored by a SavedQueryManager and run by a SavedQueryScheduler.
 * Periodic execution is scheduled as soon as the client is built. Setting a saved query stores and
 * schedules it unless a matching, non-failed entry already exists. Removing one cancels its
 * schedule, deletes the record and evicts its keys from the Apollo normalized store. Closing
 * closes only the Apollo client.
 */
package com.galrotra.core.supergraph

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.cache.normalized.apolloStore
import com.apollographql.apollo.cache.normalized.api.CacheKey
import com.galrotra.core.log.Log
import com.galrotra.core.supergraph.data.SavedQueryManager
import com.galrotra.core.supergraph.domain.SavedQuery
import com.galrotra.core.supergraph.utils.toSavedQuery

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

class ApolloSupergraphClient(
    val apolloClient: ApolloClient,
    val savedQueryManager: SavedQueryManager,
    val scheduler: SavedQueryScheduler,
    val defaultDispatcher: CoroutineDispatcher,
) : SupergraphClient,
    AutoCloseable {
    init {
        // This runs during construction, so periodic execution is already scheduled before any
        // saved query is set.
        scheduler.schedulePeriodicExecution()
    }

    override fun <D : Query.Data> query(query: Query<D>): ApolloCall<D> = apolloClient.query(query)

    override fun <D : Mutation.Data> mutation(mutation: Mutation<D>): ApolloCall<D> = apolloClient.mutation(mutation)

    override fun <D : Subscription.Data> subscription(subscription: Subscription<D>): ApolloCall<D> = apolloClient.subscription(subscription)

    override suspend fun <D: Query.Data> setSavedQuery(
        id: String,
        query: Query<D>,
        refreshPolicy: RefreshPolicy
    ): SavedQuery {
        return withContext(defaultDispatcher) {
            val existing = savedQueryManager.get(id)
            // For example, an entry with the same policy and state "DONE" is returned with no new
            // run, while the same entry in state "FAILED" is prepared and scheduled again.
            when {
                // If it doesn't exist, prepare and schedule
                existing == null -> prepareAndSchedule(id, query, refreshPolicy)
                // If it's not missing, agree with the refresh policy and isn't failed, return as-is
                existing.refreshPolicy == refreshPolicy && existing.state != "FAILED" -> existing.toSavedQuery()
                // If it's not missing but disagrees with the refresh policy, or is in a failed state, replace and schedule with new policy
                else -> prepareAndSchedule(id, query, refreshPolicy)
            }
        }
    }

    /**
     * The query is prepared before its id is handed to the scheduler, so the scheduled id already
     * has a stored record.
     */
    suspend fun <D : Query.Data> prepareAndSchedule(id: String, query: Query<D>, refreshPolicy: RefreshPolicy): SavedQuery =
        savedQueryManager.prepareForExecution(id, query, refreshPolicy).let {
            scheduler.scheduleExecution(id)
            it.toSavedQuery()
        }

    override suspend fun removeSavedQuery(id: String) {
        withContext(defaultDispatcher) {
            // The schedule is cancelled first so that no run starts for an id that is being
            // removed.
            scheduler.cancelExecution(id)
            // Evictable keys are fetched while the record still exists, before it is removed.
            val cacheKeys = savedQueryManager.getEvictableCacheKeys(id)
            savedQueryManager.remove(id)
            cacheKeys.forEach {
                // An IllegalStateException on one key is logged, and the loop goes on to the
                // remaining keys.
                try {
                    apolloClient.apolloStore.remove(CacheKey(it), false)
                } catch (e: IllegalStateException) {
                    Log.w("Failed to evict cache key: $it", e)
                }
            }
        }
    }

    /**
     * Null emissions are skipped rather than ending the flow, so observers see only present
     * entries.
     */
    override fun observeSavedQuery(id: String): Flow<SavedQuery> =
        savedQueryManager.observe(id)
            .mapNotNull { it?.toSavedQuery() }

    override fun close() = apolloClient.close()
}
