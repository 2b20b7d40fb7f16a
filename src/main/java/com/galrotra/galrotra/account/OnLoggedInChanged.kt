/*
 * On login, checks whether onboarding should be shown. A change to logged out does nothing here.
 */
package com.galrotra.galrotra.account

suspend fun AccountActivity.onLoggedInChanged(loggedIn: Boolean) {
    if (loggedIn) {
        checkForOnboardingIfNotShowing()
    }
}
