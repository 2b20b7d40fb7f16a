/*
 * Forwards each emitted User downstream as its userId, emitting null when the user is null.
 */
package com.galrotra.galrotra.content.data.repository

import com.galrotra.identity.domain.User

import kotlinx.coroutines.flow.FlowCollector

internal class UserIdCollector(
    private val downstream: FlowCollector<String?>
) : FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        downstream.emit(value?.userId)
    }
}
