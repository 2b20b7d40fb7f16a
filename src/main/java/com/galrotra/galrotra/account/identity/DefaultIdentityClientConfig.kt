package com.galrotra.galrotra.account.identity

import com.galrotra.identity.domain.IdentityClientConfig

/**
 * Plain value holder passing client id, environment and redirect host to the identity client.
 */
class DefaultIdentityClientConfig(
    override val clientId: String,
    override val environment: String,
    override val redirectUriHost: String
): IdentityClientConfig
