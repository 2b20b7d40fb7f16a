/*
 * Declares the four suspending Sidekick operations. Each returns a SidekickResponseState that
 * wraps nullable generated GraphQL data, so a success can still carry no data.
 */
package com.galrotra.galrotra.sidekick.graphql

import com.galrotra.galrotra.sidekick.SidekickResponseState
import com.galrotra.supergraph.SidekickAboutContentQuery
import com.galrotra.supergraph.SidekickNewConversationMutation
import com.galrotra.supergraph.SidekickPromptsQuery
import com.galrotra.supergraph.SidekickQuery

interface SidekickGraphQL {
    /**
     * The client puts sessionId and message into one SidekickRequest, as its sessionId and text
     * fields.
     */
    suspend fun sendMessage(sessionId: String, message: String): SidekickResponseState<SidekickQuery.Data?>
    suspend fun createNewConversation(
        newConversationName: String,
        lmsEnabled: Boolean
    ): SidekickResponseState<SidekickNewConversationMutation.Data?>
    suspend fun getPrompts(): SidekickResponseState<SidekickPromptsQuery.Data?>
    suspend fun getAboutContent(): SidekickResponseState<SidekickAboutContentQuery.Data?>
}
