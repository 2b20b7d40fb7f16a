/*
 * Reports loading while either logging in or authenticating is true.
 */
package com.galrotra.galrotra.account.createaccount

private class LoadingAnimationCombiner {
    suspend operator fun invoke(
        loggingIn: Boolean,
        authenticating: Boolean
    ) = loggingIn || authenticating
}
