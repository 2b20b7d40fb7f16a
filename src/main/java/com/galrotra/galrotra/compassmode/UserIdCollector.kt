/*
 * Forwards each user as its ID string, sending an empty string when the user is null.
 */
package com.galrotra.galrotra.compassmode

import com.galrotra.identity.domain.User
import kotlinx.coroutines.flow.FlowCollector

internal class UserIdCollector(private val collector: FlowCollector<String>) : FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        collector.emit(value?.userId ?: "")
    }
}
