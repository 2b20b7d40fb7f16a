/*
 * Helpers for AppAuth: a wrapper that disposes the service after a request block, and a check that
 * marks token-exchange logins.
 */
package com.galrotra.identity.data.ext

import android.content.ActivityNotFoundException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService

/**
 * Used for managing [AuthorizationService] so it gets disposed automatically when done.
 */
internal fun AuthorizationService.use(performRequest: AuthorizationService.() -> Unit) {
    try {
        performRequest()
    } catch (ex: ActivityNotFoundException) {
        throw ex
    } finally {
        // Runs whether the block returns or throws, so the service is disposed after any outcome
        // and cannot be reused.
        dispose()
    }
}

internal fun AuthorizationResponse.isTokenExchangeLogin(): Boolean {
    // A login counts as token exchange when its originating request carried a jwt_assertion
    // parameter.
    return request.additionalParameters["jwt_assertion"] != null
}
