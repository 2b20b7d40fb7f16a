package com.galrotra.identity.data

import com.galrotra.identity.domain.User

/**
 * Builds a User from the ID token and access-token expiry, passing nulls when tokens is null.
 */
private fun userFromTokens(tokens: AuthTokens?): User? = User.fromIdToken(tokens?.idToken, tokens?.accessTokenExpirationTime)
