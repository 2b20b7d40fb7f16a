/*
 * Callbacks for the outcome of an AppAuth authorization: success with its response, failure,
 * cancellation and session end.
 */
package com.galrotra.identity.domain

import net.openid.appauth.AuthorizationResponse

interface IdentityAuthenticationHandler {
    suspend fun handleAuthorizationSuccess(authResponse: AuthorizationResponse)
    suspend fun handleAuthorizationFailure(exception: Throwable)
    suspend fun handleAuthorizationCanceled()
    suspend fun handleSessionEnd()
}
