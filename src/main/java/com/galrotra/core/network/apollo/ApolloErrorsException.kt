package com.galrotra.core.network.apollo

import com.galrotra.core.network.ApiException

/**
 * Execution of an [com.apollographql.apollo.ApolloCall] returned errors.
 *
 * See [com.apollographql.apollo.api.ApolloResponse.errors]
 */
class ApolloErrorsException(val errors: List<String>) : ApiException("Apollo response contained errors")
