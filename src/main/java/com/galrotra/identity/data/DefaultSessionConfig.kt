/*
 * Builds the three AppAuth requests this client needs: an authorization-code sign-in request, an
 * end-session request and a refresh-token request. All three use the same service configuration
 * and client ID. The redirect URI from the client config serves as both the sign-in redirect and
 * the post-logout redirect, so both flows return to the same place.
 */
package com.galrotra.identity.data

import com.galrotra.identity.domain.IdentityClientConfig
import com.galrotra.identity.domain.SessionConfig
import com.galrotra.identity.domain.getRedirectUri
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenRequest

internal class DefaultSessionConfig(
    private val authServiceConfig: AuthorizationServiceConfiguration,
    private val clientConfig: IdentityClientConfig
) : SessionConfig {

    override val clientId = clientConfig.clientId

    companion object {
        private const val OFFLINE_ACCESS = "offline_access"
        private const val INTERNAL_SCOPE = "internal"
    }

    override suspend fun buildAuthorizationRequest(
        additionalParams: Map<String, String>?,
        prompt: SessionConfig.Prompt?
    ): AuthorizationRequest {

        // Asks for a code response. The space-separated scope adds offline_access, which OpenID
        // Connect uses to request a refresh token, plus the internal scope.
        val builder: AuthorizationRequest.Builder = AuthorizationRequest.Builder(
            authServiceConfig,
            clientId,
            ResponseTypeValues.CODE,
            clientConfig.getRedirectUri(),
        )
            .setScope("${AuthorizationRequest.Scope.EMAIL} ${AuthorizationRequest.Scope.PROFILE} ${AuthorizationRequest.Scope.OPENID} $OFFLINE_ACCESS $INTERNAL_SCOPE")

        // Prompt and extra parameters are applied only when non-null; otherwise the builder keeps
        // its own defaults.
        prompt?.let { builder.setPrompt(it.value) }

        additionalParams?.let { builder.setAdditionalParameters(it) }

        return builder.build()
    }

    /**
     * Neither this method nor buildRefreshTokenRequest checks for a null token here; the value
     * goes to the AppAuth builder as given.
     */
    override suspend fun buildEndSessionRequest(idToken: String?): EndSessionRequest =
        EndSessionRequest.Builder(authServiceConfig)
            .setIdTokenHint(idToken)
            .setPostLogoutRedirectUri(clientConfig.getRedirectUri())
            .build()

    override suspend fun buildRefreshTokenRequest(refreshToken: String?): TokenRequest =
        TokenRequest.Builder(authServiceConfig, clientConfig.clientId)
            .setRefreshToken(refreshToken)
            .build()
}
