/*
 * Keeps the signed-in user's tokens in a DataStore holding a single AuthenticatedUser message and
 * maps that record to AuthTokens, or to null when nobody is signed in. saveTokens replaces the
 * whole record. deleteTokens resets it to the default instance, whose blank access token makes the
 * flow emit null. Only deleteTokens switches to ioDispatcher; saveTokens runs in the caller's
 * context.
 */
package com.galrotra.identity.data

import androidx.datastore.core.DataStore

import com.galrotra.identity.domain.TokenRepository
import com.galrotra.identity.user.AuthenticatedUserOuterClass.AuthenticatedUser

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class DataStoreTokenRepository(
    private val dataStore: DataStore<AuthenticatedUser>,
    private val ioDispatcher: CoroutineDispatcher,
) : TokenRepository {
    /**
     * Emits again each time the stored record changes, so observers see sign-in and sign-out as
     * they happen.
     */
    override fun getAuthTokensFlow(): Flow<AuthTokens?> = dataStore.data.map { authenticatedUser ->
        authenticatedUser.toAuthTokens()
    }

    override suspend fun deleteTokens() {
        withContext(ioDispatcher) {
            // The default instance has every field empty, so the flow's next value is null.
            dataStore.updateData {
                AuthenticatedUser.getDefaultInstance()
            }
        }
    }

    override suspend fun saveTokens(authTokens: AuthTokens) {
        // A fresh builder means the four values here replace whatever was stored before, rather
        // than being merged with it.
        dataStore.updateData {
            AuthenticatedUser.newBuilder()
                .setAccessToken(authTokens.accessToken)
                .setAccessTokenExpiry(authTokens.accessTokenExpirationTime)
                .setIdToken(authTokens.idToken)
                .setRefreshToken(authTokens.refreshToken)
                .build()
        }
    }

    // A blank access token means no user is signed in.
    private fun AuthenticatedUser.toAuthTokens(): AuthTokens? {
        // A whitespace-only token also counts as absent. The other fields are not checked, so a
        // blank ID or refresh token still yields AuthTokens.
        val token = accessToken.takeIf { it.isNotBlank() } ?: return null

        return AuthTokens(
            accessToken = token,
            accessTokenExpirationTime = accessTokenExpiry,
            idToken = idToken,
            refreshToken = refreshToken,
        )
    }
}
