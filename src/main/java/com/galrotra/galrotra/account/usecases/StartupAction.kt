/*
 * Lists the possible outcomes of startup authentication. Only LoginFailed carries data: an
 * optional message that defaults to null.
 */
package com.galrotra.galrotra.account.usecases

sealed class StartupAction {
    data object ProceedWithJWT : StartupAction()
    data object ProceedWithIdentity : StartupAction()
    data class LoginFailed(val message: String? = null) : StartupAction()
    data object SessionExpired : StartupAction()
    data object AuthCancelled : StartupAction()
}
