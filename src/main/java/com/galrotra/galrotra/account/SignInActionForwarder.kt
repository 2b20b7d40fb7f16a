/*
 * Function object that passes each sign-in action straight to the activity's UI event handler, so
 * it can serve as a plain callback.
 */
package com.galrotra.galrotra.account

import com.galrotra.galrotra.account.compose.SignInAction

/**
 * Forwards [SignInAction]s to [AccountActivity.handleUIEvents].
 */
class SignInActionForwarder(private val activity: AccountActivity) : (SignInAction) -> Unit {
    override fun invoke(action: SignInAction) {
        activity.handleUIEvents(action)
    }
}
