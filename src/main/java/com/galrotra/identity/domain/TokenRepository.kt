/*
 * Stores AuthTokens through a flow of nullable tokens, plus suspending save and delete calls.
 */
package com.galrotra.identity.domain

import com.galrotra.identity.data.AuthTokens
import kotlinx.coroutines.flow.Flow

internal interface TokenRepository {
    fun getAuthTokensFlow(): Flow<AuthTokens?>

    suspend fun saveTokens(authTokens: AuthTokens)

    suspend fun deleteTokens()
}
