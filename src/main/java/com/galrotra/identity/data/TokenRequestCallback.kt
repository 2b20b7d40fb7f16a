/*
 * Bridges AppAuth's callback-style token response into a suspended coroutine.
 */
package com.galrotra.identity.data

import kotlinx.coroutines.CancellableContinuation
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * [AuthorizationService.TokenResponseCallback] that resumes [cont] with the AppAuth result:
 * - [TokenResponse] → [AuthTokens]
 * - [AuthorizationException] or a missing response → the corresponding exception
 */
internal class TokenRequestCallback(
    private val cont: CancellableContinuation<AuthTokens>,
) : AuthorizationService.TokenResponseCallback {
    override fun onTokenRequestCompleted(response: TokenResponse?, exception: AuthorizationException?) {
        when {
            // An exception takes priority even when a response is also present.
            exception != null -> {
                cont.resumeWithException(exception)
            }

            response == null -> {
                // Resumes with an error rather than leaving the coroutine suspended when AppAuth
                // supplies neither a response nor an exception.
                cont.resumeWithException(RuntimeException("Token refresh failed: null response, no exception"))
            }

            else -> try {
                cont.resume(AuthTokens.fromTokenResponse(response))
            } catch (e: IllegalArgumentException) {
                cont.resumeWithException(e)
            }
        }
    }
}
