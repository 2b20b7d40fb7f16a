/*
 * Turns authentication state updates into logout analytics and, when sign-out finishes without a
 * cause, runs the view model's logout completion steps. Authenticating and authenticated states
 * are ignored. An unauthenticated state is split by its cause: expired, failure and
 * missing-browser causes are each reported as a failed logout with a short label, and
 * token-exchange failure and cancelled authentication produce nothing. The collector reads and
 * writes the view model's fields directly, so the two must be used together.
 */
package com.galrotra.galrotra.account.createaccount

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.identity.domain.AuthenticationState
import kotlinx.coroutines.flow.FlowCollector

private class AuthenticationStateCollector(
    private val viewModel: AccountViewModel
) : FlowCollector<AuthenticationState> {
    override suspend fun emit(value: AuthenticationState) {
        when (value) {
            AuthenticationState.Authenticating,
            is AuthenticationState.Authenticated -> Unit

            is AuthenticationState.Unauthenticated -> {
                when (value.cause) {
                    AuthenticationState.Unauthenticated.Cause.Expired -> {
                        viewModel.send(
                            AnalyticsEvent.IdentityLogoutFailed(
                                viewModel.currentUserId(),
                                "expired"
                            )
                        )
                    }

                    is AuthenticationState.Unauthenticated.Cause.Failure -> {
                        viewModel.send(
                            AnalyticsEvent.IdentityLogoutFailed(
                                viewModel.currentUserId(),
                                "failure"
                            )
                        )
                    }

                    AuthenticationState.Unauthenticated.Cause.MissingBrowser -> {
                        viewModel.send(
                            AnalyticsEvent.IdentityLogoutFailed(
                                viewModel.currentUserId(),
                                "missing_browser"
                            )
                        )
                    }

                    // A null cause counts as a successful logout. The success event goes out
                    // first, then the clearing flag is raised before the post-logout use case
                    // runs.
                    null -> {
                        viewModel.send(AnalyticsEvent.IdentityLogoutSuccess(viewModel.currentUserId()))
                        viewModel._isUserDataBeingCleared.emit(true)
                        // The reset flag is read here, before the next line clears it. Swapping
                        // the two lines would always pass false.
                        viewModel.postLogoutUseCase(viewModel.resetAppToFirstRunStatus, true)
                        viewModel.resetAppToFirstRunStatus = false
                        viewModel.isIdentityLoading.value = false
                        // Completion is signalled last, after the loading flag has been turned
                        // off.
                        viewModel._logoutCompleted.emit(Unit)
                    }

                    AuthenticationState.Unauthenticated.Cause.TokenExchangeFailure -> Unit

                    AuthenticationState.Unauthenticated.Cause.AuthenticationCancelled -> Unit
                }
            }
        }
    }
}
