/*
 * Exposes a user flow as a flow of logged-in flags by wrapping each collector in
 * UserLoggedInCollector. Each collect call collects the upstream anew.
 */
package com.galrotra.galrotra.account.createaccount

import com.galrotra.identity.domain.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class UserLoggedInFlow(
    private val upstream: Flow<User?>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(UserLoggedInCollector(collector))
    }
}
