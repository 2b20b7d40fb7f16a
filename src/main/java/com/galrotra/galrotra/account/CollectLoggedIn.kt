/*
 * Forwards each isLoggedIn value to onLoggedInChanged. collectLatest cancels a still-running
 * handler when a newer value arrives.
 */
package com.galrotra.galrotra.account

import com.galrotra.galrotra.account.createaccount.AccountViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun collectLoggedIn(model: AccountViewModel, activity: AccountActivity) {
    model.isLoggedIn.collectLatest { loggedIn ->
        activity.onLoggedInChanged(loggedIn)
    }
}
