/*
 * Fetches the current access token from the identity provider, returning an empty string when it
 * yields null.
 */
package com.galrotra.galrotra.offline.domain

import com.galrotra.identity.domain.IdentityTokenProvider
import kotlinx.coroutines.runBlocking

internal class GetAuthorizationTokenUseCase(private val identityTokenProvider: IdentityTokenProvider) {

    /**
     * runBlocking holds the calling thread until the token lookup finishes.
     */
    operator fun invoke(): String = runBlocking {
        identityTokenProvider.getValidAccessToken().orEmpty()
    }
}
