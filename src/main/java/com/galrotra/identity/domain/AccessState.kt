package com.galrotra.identity.domain

/**
 * How far a [User]'s access reaches, from the access token's expiry (see [User.getAccessState]):
 * FULL while the token is still valid, PENDING once it has lapsed but can still be refreshed,
 * EXPIRED when there is no token expiry at all.
 */
enum class AccessState {
    FULL,
    PENDING,
    EXPIRED,
}
