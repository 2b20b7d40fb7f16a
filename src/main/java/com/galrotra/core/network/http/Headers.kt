package com.galrotra.core.network.http

/**
 * All things relating to HTTP Headers.
 */
object Headers {

    /**
     * Builds an Authorization header value, e.g. token "abc" gives "Bearer abc".
     */
    fun bearerAuthorization(token: String): String = "Bearer $token"
}
