package com.galrotra.identity.domain

/**
 * A single-sign-on provider the identity login page should go straight to, instead of showing its
 * own choice of providers. [hint] is sent with the authorization request.
 */
enum class PreferredSsoProvider(val hint: String) {
    GOOGLE("google"),
    APPLE("apple"),
}
