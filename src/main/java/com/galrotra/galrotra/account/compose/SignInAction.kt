/*
 * Closed set of actions the landing sign-in screen can raise.
 */
package com.galrotra.galrotra.account.compose

sealed class SignInAction {
    data object OpenDebugOptions : SignInAction()
    data object DismissSignInError : SignInAction()
    /**
     * Carries which landing button was chosen.
     */
    data class LandingLoginButton(val choice: LandingButtonChoice): SignInAction()
}
