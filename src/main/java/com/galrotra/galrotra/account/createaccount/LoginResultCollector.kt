/*
 * Reports a credentials login failure to analytics for validation results that point at the user's
 * input.
 */
package com.galrotra.galrotra.account.createaccount

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.account.LoginValidationResult
import kotlinx.coroutines.flow.FlowCollector

private class LoginResultCollector(
    private val viewModel: AccountViewModel
) : FlowCollector<LoginValidationResult?> {
    override suspend fun emit(value: LoginValidationResult?) {
        // Only the email-required, password-required, invalid-credentials and password-error tags
        // send the event. Null and every other result, such as the no-connectivity tag, are
        // ignored, so a lost connection is never counted as a credentials failure.
        when (value) {
            LoginValidationResult.REQUIRED_EMAIL_TAG,
            LoginValidationResult.REQUIRED_PASSWORD_TAG,
            LoginValidationResult.INVALID_CREDENTIALS_TAG,
            LoginValidationResult.PASSWORD_ERROR -> {
                viewModel.send(
                    AnalyticsEvent.LoginFailed(
                        AnalyticsEvent.LoginFailed.LoginFailedFailureReason.CREDENTIALS
                    )
                )
            }

            else -> Unit
        }
    }
}
