package com.galrotra.data.offline.offlinecontent

import com.apollographql.apollo.api.Query
import com.galrotra.core.supergraph.RefreshPolicy

/**
 * Specifies a GraphQL query along with its refresh policy and an optional subject identifier.
 *
 * @param query The GraphQL query to be executed.
 * @param refreshPolicy The policy that determines how and when the query should be refreshed.
 * @param subjectId An optional identifier for the subject associated with this query.
 */
data class QuerySpec<D: Query.Data>(
    val query: Query<D>,
    val refreshPolicy: RefreshPolicy,
    val subjectId: String? = null,
)
