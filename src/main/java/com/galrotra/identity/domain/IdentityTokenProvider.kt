/*
 * A single suspending call that supplies an access token, and may return null.
 */
package com.galrotra.identity.domain

internal fun interface IdentityTokenProvider {
    suspend fun getValidAccessToken(): String?
}
