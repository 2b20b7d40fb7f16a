/*
 * Turns each pair of stored tokens and session state into an AuthenticationState and hands it to
 * the wrapped collector. Session recovery decides first: an expired or recovering session sets the
 * result whatever the tokens hold. Only when recovery is idle are the end-session outcome, a
 * recorded cause and then the access token checked, in that order.
 */
package com.galrotra.identity.data

import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.identity.domain.AuthenticationState
import kotlinx.coroutines.flow.FlowCollector

internal class AuthenticationStateCollector(
    private val unsafeFlow: FlowCollector<AuthenticationState>,
) : FlowCollector<Pair<AuthTokens?, DefaultIdentityClient.SessionState>> {
    override suspend fun emit(value: Pair<AuthTokens?, DefaultIdentityClient.SessionState>) {
        val (tokens, state) = value
        val authState = when (state.sessionRecoveryState) {
            DefaultIdentityClient.SessionRecoveryState.EXPIRED -> AuthenticationState.Unauthenticated(AuthenticationState.Unauthenticated.Cause.Expired)
            DefaultIdentityClient.SessionRecoveryState.IDLE -> when {
                // A failed end-session keeps the user authenticated with the flag set, and it is
                // checked before the tokens so a leftover access token cannot change the result.
                state.endSessionState == DefaultIdentityClient.EndSessionState.FAILURE -> AuthenticationState.Authenticated(true)
                state.endSessionState == DefaultIdentityClient.EndSessionState.SUCCESS -> AuthenticationState.Unauthenticated()
                state.unauthenticatedCause != null -> AuthenticationState.Unauthenticated(state.unauthenticatedCause)
                // A missing or blank access token falls through to plain Unauthenticated.
                tokens?.accessToken.isNotNullNorBlank() -> AuthenticationState.Authenticated()
                else -> AuthenticationState.Unauthenticated()
            }
            DefaultIdentityClient.SessionRecoveryState.RECOVERING -> AuthenticationState.Authenticating
        }
        unsafeFlow.emit(authState)
    }
}
