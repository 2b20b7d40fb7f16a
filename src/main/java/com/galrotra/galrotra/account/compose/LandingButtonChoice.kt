package com.galrotra.galrotra.account.compose

import com.galrotra.identity.domain.PreferredSsoProvider

/**
 * The ways into an account from the landing screen; the single-sign-on ones name the provider the
 * identity login page goes straight to.
 */
enum class LandingButtonChoice(val preferredSsoProvider: PreferredSsoProvider? = null) {
    CREATE_ACCOUNT,
    SIGN_IN,
    GOOGLE(PreferredSsoProvider.GOOGLE),
    APPLE(PreferredSsoProvider.APPLE),
}
