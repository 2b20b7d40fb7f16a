/*
 * Collects a Boolean flow into a new LogoutUserCollector, which calls the account view model's
 * logoutUser(true) on each true value.
 */
package com.galrotra.galrotra

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// Collection for logging out a user.
class LogoutUserCollection(
    private val flow: Flow<Boolean>,
    private val activity: MainActivity,
) {
    suspend fun collectIn(scope: CoroutineScope) {
        flow.collect(LogoutUserCollector(scope, activity))
    }
}
