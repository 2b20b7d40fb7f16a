/*
 * Holds one set of OAuth tokens (access, ID and refresh) plus the access token's expiry in epoch
 * milliseconds, built from an AppAuth TokenResponse. The defaults are empty strings and zero.
 */
package com.galrotra.identity.data

import kotlinx.datetime.Instant

import net.openid.appauth.TokenResponse

internal data class AuthTokens(
    val accessToken: String = "",
    val accessTokenExpirationTime: Long = 0,
    val idToken: String = "",
    val refreshToken: String = "",
) {
    /**
     * Reads the stored millisecond count as an Instant, so a default value of 0 becomes the Unix
     * epoch.
     */
    val expireAt: Instant
        get() = Instant.fromEpochMilliseconds(accessTokenExpirationTime)

    companion object {
        // All four values are required: the first null one met throws IllegalArgumentException
        // naming that field, so a response without, say, a refresh token never becomes an
        // AuthTokens.
        internal fun fromTokenResponse(tokenResponse: TokenResponse): AuthTokens {
            return AuthTokens(
                accessToken = tokenResponse.accessToken
                    ?: throw IllegalArgumentException("TokenResponse missing accessToken"),
                accessTokenExpirationTime = tokenResponse.accessTokenExpirationTime
                    ?: throw IllegalArgumentException("TokenResponse missing accessTokenExpirationTime"),
                idToken = tokenResponse.idToken
                    ?: throw IllegalArgumentException("TokenResponse missing idToken"),
                refreshToken = tokenResponse.refreshToken
                    ?: throw IllegalArgumentException("TokenResponse missing refreshToken"),
            )
        }
    }
}
