/*
 * Exchanges the refresh token for new tokens, saves them and returns the new access token, and any
 * exception from the request or the save propagates.
 */
package com.galrotra.identity.data

internal suspend fun refreshAccessToken(
    client: DefaultIdentityClient,
    tokens: AuthTokens,
): String {
    val request = client.sessionConfig.buildRefreshTokenRequest(tokens.refreshToken)
    val newTokens = client.performTokenRequest(request)
    client.tokenDataSource.saveTokens(newTokens)
    return newTokens.accessToken
}
