/*
 * Turns the identity client's user stream into a stream of startup actions. For a user who is
 * already logged in, invoke emits SessionExpired or ProceedWithIdentity directly. Otherwise it
 * starts a login through doIdentityLogin and maps each authentication state through the handle
 * methods, which also send analytics events. doIdentityLogin passes the stored login token only
 * when userHasValidJwt holds. Because flatMapLatest is used, a new user emission cancels any login
 * flow still running for the previous one.
 */
package com.galrotra.galrotra.account.usecases

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.identity.domain.AccessState
import com.galrotra.identity.domain.AuthenticationState
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.identity.domain.PreferredSsoProvider
import com.galrotra.identity.domain.User
import com.galrotra.identity.domain.failureMessageOrNull
import com.galrotra.galrotra.account.ViewerRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class AppStartupUseCase(
    val viewerRepository: ViewerRepository,
    val identityClient: IdentityClient,
    val send: SendAnalyticsEventUseCase
) {
    suspend operator fun invoke(
        showLogin: Boolean = true,
        preferredSsoProvider: PreferredSsoProvider? = null
    ): Flow<StartupAction> = identityClient.userFlow.flatMapLatest { user ->
        // If we already have a user and they are logged in, we are good to go
        if (user != null && user.isLoggedIn)
            return@flatMapLatest flowOf(
                if (user.accessState == AccessState.EXPIRED) StartupAction.SessionExpired
                else StartupAction.ProceedWithIdentity
            )

        // Authenticating states emit nothing. The user is read again after each state, so the
        // Authenticated branch gets the user as it is at that moment.
        doIdentityLogin(showLogin, preferredSsoProvider).flatMapLatest { authState ->
            val currentUser = identityClient.userFlow.first()

            when (authState) {
                is AuthenticationState.Authenticating -> emptyFlow() // Do nothing
                is AuthenticationState.Authenticated -> flowOf(handleAuthenticatedState(currentUser))
                is AuthenticationState.Unauthenticated -> flowOf(handleUnauthenticatedState(authState))
            }
        }
    }

    /**
     * We can call this method when we get a valid [User] from [IdentityClient]
     * It will attempt to split up the 'name' field into first and last name and return them as a pair
     */
    fun getFirstAndLastName(currentUser: User): Pair<String?, String?> {
        // Example: "Ann  Marie Lee" splits on single spaces and the blank piece is dropped, giving
        // ("Ann", "Marie Lee"). A null or all-blank name gives (null, null).
        val splitName = currentUser.name?.split(" ")?.filter { it.isNotBlank() }
        return if (splitName.isNullOrEmpty()) {
            Pair(null, null)
        } else if (splitName.size == 1) {
            Pair(splitName.first(), null)
        } else {
            Pair(splitName.first(), splitName.drop(1).joinToString(" "))
        }
    }

    suspend fun doIdentityLogin(
        showLogin: Boolean,
        preferredSsoProvider: PreferredSsoProvider?,
    ): Flow<AuthenticationState> {
        val jwtToken =
            if (userHasValidJwt()) {
                viewerRepository.loginToken
            } else null

        // The login UI is requested whenever a preferred SSO provider is given, even if showLogin
        // is false.
        return identityClient.logUserIn(
            jwt = jwtToken,
            showLogin = showLogin || preferredSsoProvider != null,
            preferredSsoProvider = preferredSsoProvider,
        ).filterNotNull()
    }

    fun handleAuthenticatedState(
        user: User?,
    ): StartupAction {
        // With a null user no event is sent, but ProceedWithIdentity is still returned. The userId
        // is reported as the identity provider, and a missing email becomes an empty string.
        if (user != null) {
            val (firstName, lastName) = getFirstAndLastName(user)

            send(
                AnalyticsEvent.AccountEvent.IdentityAuthSuccessful(
                    identityProvider = user.userId,
                    onxIdentity = user.email ?: "",
                    identityFirstName = firstName,
                    identityLastName = lastName
                )
            )
        }

        return StartupAction.ProceedWithIdentity
    }

    suspend fun handleUnauthenticatedState(
        authState: AuthenticationState.Unauthenticated
    ): StartupAction {
        // Cancellation sends IdentityDismissed and yields SessionExpired. A token exchange failure
        // goes to ProceedWithJWT without checking the token. Any other cause falls back to
        // ProceedWithJWT only if userHasValidJwt holds, and otherwise reports the failure message.
        return when (authState.cause) {
            is AuthenticationState.Unauthenticated.Cause.AuthenticationCancelled -> {
                send(AnalyticsEvent.IdentityDismissed)
                StartupAction.SessionExpired
            }

            is AuthenticationState.Unauthenticated.Cause.TokenExchangeFailure -> {
                StartupAction.ProceedWithJWT
            }

            else -> {
                if (userHasValidJwt()) {
                    StartupAction.ProceedWithJWT
                } else {
                    StartupAction.LoginFailed(authState.failureMessageOrNull)
                }
            }
        }
    }

    suspend fun userHasValidJwt(): Boolean {
        val user = identityClient.userFlow.first()
        // True for FULL access or for any logged-in user, so a logged-in user whose access is
        // EXPIRED also counts.
        return user?.accessState == AccessState.FULL || user?.isLoggedIn == true
    }
}
