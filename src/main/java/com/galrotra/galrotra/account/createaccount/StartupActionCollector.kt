/*
 * Acts on the startup action reported to the account screen.
 */
package com.galrotra.galrotra.account.createaccount

import com.galrotra.galrotra.account.usecases.StartupAction
import kotlinx.coroutines.flow.FlowCollector

private class StartupActionCollector(
    private val viewModel: AccountViewModel
) : FlowCollector<StartupAction?> {
    override suspend fun emit(value: StartupAction?) {
        // A null action does nothing. A login failure hands its message to the view model and
        // ProceedWithIdentity calls authSuccess. AuthCancelled, ProceedWithJWT and SessionExpired
        // are ignored.
        value?.let {
            when (it) {
                is StartupAction.LoginFailed -> viewModel.updateLoginErrorMessage(it.message)
                StartupAction.AuthCancelled,
                StartupAction.ProceedWithJWT,
                StartupAction.SessionExpired -> Unit
                StartupAction.ProceedWithIdentity -> viewModel.authSuccess()
            }
        }
    }
}
