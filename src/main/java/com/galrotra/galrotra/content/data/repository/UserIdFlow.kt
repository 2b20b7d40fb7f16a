/*
 * Presents a user Flow as a Flow of user ids by wrapping each collector in UserIdCollector.
 */
package com.galrotra.galrotra.content.data.repository

import com.galrotra.identity.domain.User

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserIdFlow(
    private val upstream: Flow<User?>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(UserIdCollector(collector))
    }
}
