/*
 * Reports signed out only when there are no tokens and the session state equals a
 * default-constructed SessionState.
 */
package com.galrotra.identity.data

internal fun isSignedOut(pair: Pair<AuthTokens?, DefaultIdentityClient.SessionState>): Boolean {
    val (tokens, state) = pair
    return tokens == null && state == DefaultIdentityClient.SessionState()
}
