/*
 * Starts an AppAuth token request whose completion resumes the given continuation through
 * TokenRequestCallback.
 */
package com.galrotra.identity.data

import kotlinx.coroutines.CancellableContinuation
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenRequest

private fun requestTokens(
    authService: AuthorizationService,
    tokenRequest: TokenRequest,
    cont: CancellableContinuation<AuthTokens>,
) {
    authService.performTokenRequest(tokenRequest, TokenRequestCallback(cont))
}
