/*
 * Runs Sidekick GraphQL calls as cold flows that each emit one response state. Every method calls
 * graphQLClient inside a flow builder, so nothing is sent until the flow is collected, and each
 * new collection sends the request again. An ApolloException is logged and turned into a FormError
 * instead of ending the flow. flowOn runs the client call and the catch on defaultDispatcher,
 * while the collector keeps its own context.
 */
package com.galrotra.galrotra.sidekick

import com.apollographql.apollo.exception.ApolloException
import com.galrotra.core.log.Log
import com.galrotra.galrotra.sidekick.graphql.SidekickGraphQL
import com.galrotra.supergraph.SidekickAboutContentQuery
import com.galrotra.supergraph.SidekickNewConversationMutation
import com.galrotra.supergraph.SidekickPromptsQuery
import com.galrotra.supergraph.SidekickQuery
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SidekickRepository(
    private val defaultDispatcher: CoroutineDispatcher,
    private val graphQLClient: SidekickGraphQL
) {
    fun sendMessage(sessionId: String, message: String): Flow<SidekickResponseState<SidekickQuery.Data?>> = flow {
        // Only ApolloException is caught; any other throwable ends the flow and reaches the
        // collector.
        val sendMessageState = try {
            graphQLClient.sendMessage(
                sessionId,
                message
            )
        } catch (throwable: ApolloException) {
            // The log line names the session id and the exception so the failed send can be
            // traced.
            Log.e("Unable to send message ${sessionId} " + throwable)
            SidekickResponseState.asFormError(throwable)
        }
        // The flow emits exactly once, either the client's state or the FormError, and then
        // completes.
        emit(sendMessageState)
    }.flowOn(defaultDispatcher)

    fun createNewConversation(
        newConversationName: String,
        lmsEnabled: Boolean,
    ): Flow<SidekickResponseState<SidekickNewConversationMutation.Data?>> = flow {
        // Failures here are handled the same way as in sendMessage, including which exception
        // types are caught.
        val newConversationState = try {
            graphQLClient.createNewConversation(
                newConversationName,
                lmsEnabled
            )
        } catch (throwable: ApolloException) {
            Log.e("Unable to create new conversation ${newConversationName} " + throwable)
            SidekickResponseState.asFormError(throwable)
        }
        emit(newConversationState)
    }.flowOn(defaultDispatcher)

    fun getPrompts(): Flow<SidekickResponseState<SidekickPromptsQuery.Data?>> = flow {
        val promptsState = try {
            graphQLClient.getPrompts()
        } catch (throwable: ApolloException) {
            Log.e("Unable to get prompts " + throwable)
            SidekickResponseState.asFormError(throwable)
        }
        emit(promptsState)
    }.flowOn(defaultDispatcher)

    fun getAboutContent(): Flow<SidekickResponseState<SidekickAboutContentQuery.Data?>> = flow {
        val aboutContentState = try {
            graphQLClient.getAboutContent()
        } catch (throwable: ApolloException) {
            Log.e("Unable to get AboutContent " + throwable)
            SidekickResponseState.asFormError(throwable)
        }
        emit(aboutContentState)
    }.flowOn(defaultDispatcher)
}
