/*
 * Implements SidekickGraphQL over an injected ApolloClient, building one generated operation per
 * method and executing it once. Every method maps the ApolloResponse the same way: GraphQL errors
 * become asGraphQLError; otherwise a response exception goes through
 * handleSidekickApolloException; otherwise the possibly null data becomes asSuccess. The first
 * three methods also catch anything thrown, pass it to CoroutineUtils.rethrowIfCancelled, log it
 * and map it through the same exception handler. No state is kept between calls.
 */
package com.galrotra.galrotra.sidekick.graphql

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.log.Log
import com.galrotra.galrotra.sidekick.SidekickResponseState
import com.galrotra.galrotra.sidekick.handleSidekickApolloException
import com.galrotra.supergraph.SidekickAboutContentQuery
import com.galrotra.supergraph.SidekickNewConversationMutation
import com.galrotra.supergraph.SidekickPromptsQuery
import com.galrotra.supergraph.SidekickQuery
import com.galrotra.supergraph.type.SidekickConversationRequest
import com.galrotra.supergraph.type.SidekickPromptRequest
import com.galrotra.supergraph.type.SidekickRequest
import com.galrotra.supergraph.type.SidekickResponseTextFormat

import timber.log.Timber

/**
 * apolloClient is the only field, and all four calls go through it.
 */
class SidekickGraphQLClient(private val apolloClient: ApolloClient) : SidekickGraphQL {
    override suspend fun sendMessage(sessionId: String, message: String): SidekickResponseState<SidekickQuery.Data?> {
        return try {
            // text and outputFormat are wrapped in Optional.present, so both are always set in the
            // request and the reply is asked for as Markdown.
            val call = apolloClient.query(
                query = SidekickQuery(
                    request = SidekickRequest(
                        sessionId = sessionId,
                        text = Optional.present(message),
                        outputFormat = Optional.present(SidekickResponseTextFormat.MARKDOWN)
                    )
                )
            )
            val response = call.execute()
            // Errors are checked before exception, so a response carrying both is reported as a
            // GraphQL error; orEmpty only guards the nullable list type.
            if (response.hasErrors()) {
                response.errors?.forEach {
                    Log.e("sendMessage with error $it")
                }
                return SidekickResponseState.asGraphQLError(response.errors.orEmpty())
            }
            // Reached only when there are no GraphQL errors; returning from inside let skips the
            // success line.
            response.exception?.let {
                Log.e("sendMessage with exception $it")
                return handleSidekickApolloException(it)
            }
            // Success may carry null data, matching the nullable type parameter.
            SidekickResponseState.asSuccess(response.data)
        } catch (t: Throwable) {
            // Called first so that, if it rethrows cancellation, nothing is logged or mapped for a
            // cancelled call.
            CoroutineUtils.rethrowIfCancelled(t)
            Timber.e(t)
            Log.e("sendMessage with error $t")
            handleSidekickApolloException(t)
        }
    }

    override suspend fun createNewConversation(
        newConversationName: String,
        lmsEnabled: Boolean
    ): SidekickResponseState<SidekickNewConversationMutation.Data?> {
        return try {
            // The LMS flag travels as a string in the context map; for example, lmsEnabled = true
            // gives {"LMS_ENABLED": "true"}.
            val call = apolloClient.mutation(
                mutation = SidekickNewConversationMutation(
                    sidekickNewConversationRequest = SidekickConversationRequest(
                        name = newConversationName,
                        context = Optional.present(mapOf("LMS_ENABLED" to lmsEnabled.toString())),
                    )
                )
            )
            val response = call.execute()
            // Same ordering as sendMessage: errors take precedence over an exception.
            if (response.hasErrors()) {
                response.errors?.forEach {
                    Log.e("createNewConversation with error $it")
                }
                return SidekickResponseState.asGraphQLError(response.errors.orEmpty())
            }
            response.exception?.let {
                Log.e("createNewConversation with exception $it")
                return handleSidekickApolloException(it)
            }
            SidekickResponseState.asSuccess(response.data)
        } catch (t: Throwable) {
            CoroutineUtils.rethrowIfCancelled(t)
            Timber.e(t)
            Log.e("createNewConversation with error $t")
            handleSidekickApolloException(t)
        }
    }

    override suspend fun getPrompts(): SidekickResponseState<SidekickPromptsQuery.Data?> {
        return try {
            // contextKeys is sent as an empty list, so the request names no context keys.
            val call = apolloClient.query(
                query = SidekickPromptsQuery(
                    request = SidekickPromptRequest(contextKeys = emptyList())
                )
            )
            val response = call.execute()
            if (response.hasErrors()) {
                response.errors?.forEach {
                    Log.e("getPrompts with error $it")
                }
                return SidekickResponseState.asGraphQLError(response.errors.orEmpty())
            }
            response.exception?.let {
                Log.e("getPrompts with exception $it")
                return handleSidekickApolloException(it)
            }
            SidekickResponseState.asSuccess(response.data)
        } catch (t: Throwable) {
            CoroutineUtils.rethrowIfCancelled(t)
            Timber.e(t)
            Log.e("getPrompts with error $t")
            handleSidekickApolloException(t)
        }
    }

    override suspend fun getAboutContent(): SidekickResponseState<SidekickAboutContentQuery.Data?> {
        // Unlike the other three methods, nothing here catches a throw from query or execute, so
        // it reaches the caller.
        val call = apolloClient.query(
            query = SidekickAboutContentQuery()
        )
        val response = call.execute()
        // Same mapping order as above: GraphQL errors first, then the response exception.
        if (response.hasErrors()) {
            response.errors?.forEach {
                Log.e("getAboutContent with error $it")
            }
            return SidekickResponseState.asGraphQLError(response.errors.orEmpty())
        }
        response.exception?.let {
            Log.e("getAboutContent with exception $it")
            return handleSidekickApolloException(it)
        }
        // Null data still counts as success here.
        return SidekickResponseState.asSuccess(response.data)
    }
}
