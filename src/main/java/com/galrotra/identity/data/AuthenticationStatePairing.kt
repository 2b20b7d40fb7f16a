/*
 * Builds the token and session pair that the authentication-state code consumes.
 */
package com.galrotra.identity.data

internal fun pairTokensWithState(
    tokens: AuthTokens?,
    state: DefaultIdentityClient.SessionState,
): Pair<AuthTokens?, DefaultIdentityClient.SessionState> = tokens to state
