package com.galrotra.identity.domain

import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.TokenRequest

/**
 * Builds the AppAuth requests of one identity client: sign-in, sign-out and token refresh.
 */
internal interface SessionConfig {
    val clientId: String

    suspend fun buildAuthorizationRequest(
        additionalParams: Map<String, String>?,
        prompt: Prompt?,
    ): AuthorizationRequest

    suspend fun buildEndSessionRequest(idToken: String?): EndSessionRequest

    suspend fun buildRefreshTokenRequest(refreshToken: String?): TokenRequest

    /**
     * OpenID Connect `prompt` values; [value] is what goes on the wire.
     */
    enum class Prompt(val value: String) {
        /** Always show the login page, even with a live session at the identity server. */
        LOGIN(AuthorizationRequest.Prompt.LOGIN),
    }
}
