package com.galrotra.core.supergraph

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Subscription
import com.galrotra.core.supergraph.domain.SavedQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Typed entry points for the Apollo operation kinds; each returns an ApolloCall for the caller to
 * execute.
 */
interface SupergraphClient {
    fun <D : Query.Data> query(query: Query<D>): ApolloCall<D>

    fun <D : Mutation.Data> mutation(mutation: Mutation<D>): ApolloCall<D>

    fun <D : Subscription.Data> subscription(subscription: Subscription<D>): ApolloCall<D>

    /**
     * This method stores the given query under the specified ID, requesting data with the
     * given refresh policy.
     *
     * @param id the ID for the query
     * @param refreshPolicy Apollo refresh policy to use for requesting new data
     * @param query the Apollo query
     * @return the saved query
     */
    suspend fun <D : Query.Data> setSavedQuery(
        id: String,
        query: Query<D>,
        refreshPolicy: RefreshPolicy,
    ): SavedQuery

    /**
     * This function removes a saved query for the given query id.
     *
     * @param id the ID for the query
     */
    suspend fun removeSavedQuery(id: String)

    /**
     * This function returns a Flow<SavedQuery> of the saved query with the given id,
     * and emits updates to the flow when new data is written to the query. This can be used to get
     * the latest data quickly and have the UI update automatically when the data changes.
     *
     * @param id the ID of the saved query we want to get the data for
     * @return Flow<SavedQuery> of our data
     */
    fun observeSavedQuery(id: String): Flow<SavedQuery>

    /**
     * This function is a wrapper for [observeSavedQuery] to provide a set of saved queries
     * for the specified set of ids
     */
    fun observeSavedQueries(ids: Set<String>): Flow<Set<SavedQuery>> {
        // combine over zero flows emits nothing, so an empty set would give a flow that never
        // yields a value.
        require(ids.isNotEmpty()) { "ids must not be empty" }
        // Emits only once every saved query has emitted at least once, then again whenever any one
        // of them changes.
        return combine(
            ids.map(::observeSavedQuery),
        ) {
            // Equal SavedQuery values collapse into one entry, and the order of ids is not kept.
            it.toHashSet()
        }
    }
}
