/*
 * Converts each user update into a logged-in flag for a downstream collector, treating a null user
 * as logged out.
 */
package com.galrotra.galrotra.account.createaccount

import com.galrotra.identity.domain.User
import kotlinx.coroutines.flow.FlowCollector

internal class UserLoggedInCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        collector.emit(value?.isLoggedIn == true)
    }
}
