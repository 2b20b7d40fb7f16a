/*
 * Passes each emitted User on to the wrapped string collector as only its userId.
 */
package com.galrotra.galrotra.content.data.repository

import com.galrotra.identity.domain.User

import kotlinx.coroutines.flow.FlowCollector

internal class UserIdMapCollector(private val collector: FlowCollector<String>) : FlowCollector<User> {
    override suspend fun emit(value: User) {
        collector.emit(value.userId)
    }
}
