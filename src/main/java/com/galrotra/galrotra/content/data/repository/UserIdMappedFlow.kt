/*
 * Maps a user flow to user ids: each collect runs the source through UserIdMapCollector.
 */
package com.galrotra.galrotra.content.data.repository

import com.galrotra.identity.domain.User

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class UserIdMappedFlow(private val flow: Flow<User>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(UserIdMapCollector(collector))
    }
}
