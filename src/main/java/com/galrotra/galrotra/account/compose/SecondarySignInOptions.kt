package com.galrotra.galrotra.account.compose

/**
 * The single-sign-on buttons offered below the landing buttons.
 */
enum class SecondarySignInOptions(val choice: LandingButtonChoice) {
    GOOGLE(LandingButtonChoice.GOOGLE),
    APPLE(LandingButtonChoice.APPLE),
}
