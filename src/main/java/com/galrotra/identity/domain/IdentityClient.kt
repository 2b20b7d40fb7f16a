package com.galrotra.identity.domain

import kotlinx.coroutines.flow.Flow

/**
 * userFlow and fetchClaim both emit nullable values, so collectors must handle a missing user or
 * claim. logUserIn returns its own state flow, separate from getAuthenticationStateFlow.
 */
public interface IdentityClient {
    /**
     * A [Flow] of [User]s in the Identity system.
     */
    public val userFlow: Flow<User?>

    /**
     * A [Flow] of [Claim][com.galrotra.identity.user.UserClaims.Claim]s for the [logged-in User][userFlow].
     */
    public fun fetchClaim(claimKey: String): Flow<String?>

    /**
     * Returns a map of authorization headers that can be used to directly call api endpoints.
     */
    public suspend fun fetchAuthorizationHeaderMap(): Map<String, String>

    /**
     * Represents the current [authentication state][AuthenticationState] to subscribe to.
     */
    public fun getAuthenticationStateFlow(): Flow<AuthenticationState>

    /**
     * Logs a user in; set [showLogin] to true to always show the login UI.
     */
    public suspend fun logUserIn(jwt: String?, showLogin: Boolean, preferredSsoProvider: PreferredSsoProvider?): Flow<AuthenticationState>

    /**
     * logs a user out of the identity client.
     */
    public suspend fun logUserOut()

    /**
     * Re-starts authorization.
     */
    public suspend fun startReauthorization()

    /**
     * Renews the signed-in user's tokens now, so that [userFlow] follows a change made to the account (its name).
     */
    public suspend fun refreshUser()
}
