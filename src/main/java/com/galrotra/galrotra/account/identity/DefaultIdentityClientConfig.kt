package com.galrotra.galrotra.account.identity

import com.galrotra.identity.domain.IdentityClientConfig

/**
 * Plain value holder passing client id, environment and redirect host to the identity client.
 * [identityUrl], when set, is where the identity server of this environment answers (a local one).
 */
class DefaultIdentityClientConfig(
    override val clientId: String,
    override val environment: String,
    override val redirectUriHost: String,
    private val identityUrl: String? = null,
): IdentityClientConfig {
    override val baseUrl: String get() = identityUrl ?: super.baseUrl
}
