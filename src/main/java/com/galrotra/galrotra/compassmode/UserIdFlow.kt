/*
 * Turns a nullable-user flow into a flow of ID strings by collecting the source through
 * UserIdCollector.
 */
package com.galrotra.galrotra.compassmode

import com.galrotra.identity.domain.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserIdFlow(
    private val flow: Flow<User?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(UserIdCollector(collector))
    }
}
