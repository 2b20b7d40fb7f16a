/*
 * Signs the user in and out through AppAuth and keeps access tokens valid. Sign-in and
 * reauthorization open the browser with an authorization request. The handle* methods then
 * exchange the returned code, record a failure or cancellation, or drop the tokens when the
 * session ends. Stored tokens from tokenDataSource are combined with sessionState, which records
 * refresh, sign-out and failure details, and the authentication state flows are built from that
 * pair. refreshMutex serializes getValidAccessToken and refreshUser, so only one token refresh
 * runs at a time.
 */
package com.galrotra.identity.data

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import com.galrotra.core.log.Log
import com.galrotra.core.network.http.Headers
import com.galrotra.identity.activity.CancelAuthActivity
import com.galrotra.identity.activity.CompleteAuthActivity
import com.galrotra.identity.activity.CompleteLogoutActivity
import com.galrotra.identity.data.ext.getInstalledBrowsers
import com.galrotra.identity.data.ext.isTokenExchangeLogin
import com.galrotra.identity.data.ext.use
import com.galrotra.identity.data.network.IdentityApi
import com.galrotra.identity.domain.AuthenticationState
import com.galrotra.identity.domain.IdentityAuthenticationHandler
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.identity.domain.IdentityTokenProvider
import com.galrotra.identity.domain.PreferredSsoProvider
import com.galrotra.identity.domain.SessionConfig
import com.galrotra.identity.domain.TokenRepository
import com.galrotra.identity.domain.User
import java.util.concurrent.CancellationException
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenRequest

/**
 * Identity client over AppAuth: authorization-code sign-in with PKCE in the browser, token refresh,
 * end-session sign-out, all against the endpoints of [sessionConfig]. Tokens live in
 * [tokenDataSource]; [SessionState] tracks what the session is doing besides holding tokens.
 */
internal class DefaultIdentityClient(
    private val context: Context,
    internal val sessionConfig: SessionConfig,
    internal val tokenDataSource: TokenRepository,
    private val identityApi: IdentityApi,
    private val authorizationServiceProvider: Provider<AuthorizationService>,
) : IdentityClient, IdentityTokenProvider, IdentityAuthenticationHandler {

    /**
     * RECOVERING while a refresh is under way; EXPIRED once the token endpoint has refused the
     * refresh token.
     */
    enum class SessionRecoveryState { IDLE, RECOVERING, EXPIRED }

    /**
     * Reset to IDLE when sign-out starts, set to FAILURE when its request cannot be started, and
     * to SUCCESS once handleSessionEnd has dropped the tokens.
     */
    enum class EndSessionState { IDLE, SUCCESS, FAILURE }

    /**
     * All defaults mean "nothing going on": together with no tokens that is a signed-out user.
     */
    data class SessionState(
        val sessionRecoveryState: SessionRecoveryState = SessionRecoveryState.IDLE,
        val endSessionState: EndSessionState = EndSessionState.IDLE,
        val unauthenticatedCause: AuthenticationState.Unauthenticated.Cause? = null,
    )

    /**
     * Sign-in paths replace the whole value, wiping any earlier cause, while refresh and sign-out
     * change only their own field with copy.
     */
    private val sessionState = MutableStateFlow(SessionState())
    /**
     * When two callers hold an expired token, the second waits here. It then reads the tokens as
     * they stand after the first refresh instead of sending the same refresh token again.
     */
    private val refreshMutex = Mutex()

    /**
     * Emits whenever either the stored tokens or the session state changes.
     */
    private val tokensAndState: Flow<Pair<AuthTokens?, SessionState>> =
        combine(tokenDataSource.getAuthTokensFlow(), sessionState, ::pairTokensWithState)

    /**
     * Emits only when the derived User differs from the previous one, not on every token write.
     */
    override val userFlow: Flow<User?> = tokenDataSource.getAuthTokensFlow()
        .map { User.fromIdToken(it?.idToken, it?.accessTokenExpirationTime) }
        .distinctUntilChanged()

    override fun fetchClaim(claimKey: String): Flow<String?> =
        DefaultIdentityClientFetchClaimFlow(tokenDataSource.getAuthTokensFlow(), this, claimKey)

    /**
     * May refresh first and wait on refreshMutex. With no valid token the map is empty, so the
     * request goes out without an Authorization header.
     */
    override suspend fun fetchAuthorizationHeaderMap(): Map<String, String> =
        getValidAccessToken()?.let { mapOf("Authorization" to Headers.bearerAuthorization(it)) }
            ?: emptyMap()

    override fun getAuthenticationStateFlow(): Flow<AuthenticationState> =
        AuthenticationStateFlow(tokensAndState).distinctUntilChanged()

    /**
     * Starts the browser sign-in. A non-blank [jwt] (the legacy login token) goes along as
     * `jwt_assertion`, so the identity server can exchange it for a session without the login
     * form. The returned flow skips the signed-out state it starts in and reports the outcome.
     */
    override suspend fun logUserIn(
        jwt: String?,
        showLogin: Boolean,
        preferredSsoProvider: PreferredSsoProvider?,
    ): Flow<AuthenticationState> {
        // Clears any earlier cause or expired state, so the new attempt's flow does not report a
        // stale outcome.
        sessionState.value = SessionState()
        val params = buildMap {
            // A null or blank token adds no parameter.
            jwt?.takeIf { it.isNotBlank() }?.let { put(JWT_ASSERTION, it) }
            preferredSsoProvider?.let { put(IDP_HINT, it.hint) }
        }
        // Without showLogin no prompt is sent, and the server decides whether to show its form.
        startAuthorization(params, if (showLogin) SessionConfig.Prompt.LOGIN else null)
        // dropWhile only skips the leading run of signed-out states. Once another state has
        // passed, later signed-out states are delivered as well.
        return AuthenticationStateFlow(tokensAndState.dropWhile(::isSignedOut)).distinctUntilChanged()
    }

    override suspend fun logUserOut() {
        // Read before the request is built; when signed out it is null and is passed on as null.
        val idToken = tokenDataSource.getAuthTokensFlow().first()?.idToken
        // Clears a FAILURE left from an earlier attempt.
        sessionState.update { it.copy(endSessionState = EndSessionState.IDLE) }
        try {
            val request = sessionConfig.buildEndSessionRequest(idToken)
            val completed = pendingIntent(CompleteLogoutActivity::class.java, REQUEST_LOGOUT)
            authorizationServiceProvider.get().use { performEndSessionRequest(request, completed) }
        } catch (e: CancellationException) {
            // java.util.concurrent.CancellationException is the class coroutines use for
            // cancellation on the JVM, so cancellation is rethrown rather than logged.
            throw e
        } catch (e: Exception) {
            // This method never removes tokens; on failure they stay and only FAILURE is recorded.
            Log.e("End session request failed", e, tag = TAG)
            sessionState.update { it.copy(endSessionState = EndSessionState.FAILURE) }
        }
    }

    override suspend fun startReauthorization() {
        // Unlike logUserIn, no extra parameters are sent and the login form is always requested.
        sessionState.value = SessionState()
        startAuthorization(emptyMap(), SessionConfig.Prompt.LOGIN)
    }

    /**
     * The current access token, refreshed first when it has expired. Null when signed out or when
     * the refresh fails; a refresh the server refuses marks the session expired.
     */
    override suspend fun getValidAccessToken(): String? = refreshMutex.withLock {
        // When signed out, it returns null and leaves the session state alone.
        val tokens = tokenDataSource.getAuthTokensFlow().first() ?: return@withLock null
        // No margin is taken: a token that expires one millisecond from now is returned as it is.
        if (tokens.accessTokenExpirationTime > System.currentTimeMillis()) return@withLock tokens.accessToken
        sessionState.update { it.copy(sessionRecoveryState = SessionRecoveryState.RECOVERING) }
        try {
            val newTokens = performTokenRequest(sessionConfig.buildRefreshTokenRequest(tokens.refreshToken))
            tokenDataSource.saveTokens(newTokens)
            sessionState.update { it.copy(sessionRecoveryState = SessionRecoveryState.IDLE) }
            newTokens.accessToken
        } catch (e: CancellationException) {
            // Without this reset, a cancelled refresh would leave the state at RECOVERING.
            sessionState.update { it.copy(sessionRecoveryState = SessionRecoveryState.IDLE) }
            throw e
        } catch (e: Exception) {
            Log.e("Access token refresh failed", e, tag = TAG)
            // Only an error answer from the token endpoint counts as a refusal. Network and other
            // errors go back to IDLE with the tokens kept, so the next call tries again.
            val refused = e is AuthorizationException && e.type == AuthorizationException.TYPE_OAUTH_TOKEN_ERROR
            sessionState.update {
                it.copy(sessionRecoveryState = if (refused) SessionRecoveryState.EXPIRED else SessionRecoveryState.IDLE)
            }
            null
        }
    }

    override suspend fun refreshUser() {
        refreshMutex.withLock {
            try {
                // Runs under the same mutex, so it cannot overlap a refresh by
                // getValidAccessToken. With no tokens nothing happens, and errors are only logged.
                tokenDataSource.getAuthTokensFlow().first()?.let { refreshAccessToken(this, it) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("User refresh failed", e, tag = TAG)
            }
        }
    }

    override suspend fun handleAuthorizationSuccess(authResponse: AuthorizationResponse) {
        try {
            // Exchanges the authorization code from the browser's response for tokens.
            val tokens = performTokenRequest(authResponse.createTokenExchangeRequest())
            tokenDataSource.saveTokens(tokens)
            // The tokens are saved first, and then the state is cleared of any earlier cause.
            sessionState.value = SessionState()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("Code exchange failed", e, tag = TAG)
            // A sign-in that came through a token exchange gets its own cause, so callers can tell
            // it from other failures.
            val cause = if (authResponse.isTokenExchangeLogin()) {
                AuthenticationState.Unauthenticated.Cause.TokenExchangeFailure
            } else {
                AuthenticationState.Unauthenticated.Cause.Failure(e)
            }
            sessionState.value = SessionState(unauthenticatedCause = cause)
        }
    }

    override suspend fun handleAuthorizationFailure(exception: Throwable) {
        sessionState.value = SessionState(unauthenticatedCause = AuthenticationState.Unauthenticated.Cause.Failure(exception))
    }

    override suspend fun handleAuthorizationCanceled() {
        sessionState.value = SessionState(unauthenticatedCause = AuthenticationState.Unauthenticated.Cause.AuthenticationCancelled)
    }

    /**
     * The identity server has ended the session: the refresh token is revoked (best effort) and
     * the local tokens are dropped.
     */
    override suspend fun handleSessionEnd() {
        // The refresh token is read before deletion because revocation needs it. A blank or
        // missing token skips revocation.
        tokenDataSource.getAuthTokensFlow().first()?.refreshToken?.takeIf { it.isNotBlank() }?.let { token ->
            try {
                identityApi.revokeAuthentication(token, sessionConfig.clientId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("Token revocation failed", e, tag = TAG)
            }
        }
        // Tokens are deleted even when revocation failed.
        tokenDataSource.deleteTokens()
        sessionState.value = SessionState(endSessionState = EndSessionState.SUCCESS)
    }

    /**
     * Runs [request] through AppAuth; the service is disposed once the response has arrived.
     */
    internal suspend fun performTokenRequest(request: TokenRequest): AuthTokens {
        // A fresh service for each request, disposed in finally on success, failure or
        // cancellation.
        val service = authorizationServiceProvider.get()
        try {
            // TokenRequestCallback resumes the coroutine with the tokens or with the error.
            return suspendCancellableCoroutine { cont ->
                service.performTokenRequest(request, TokenRequestCallback(cont))
            }
        } finally {
            service.dispose()
        }
    }

    /**
     * The value of [claimKey] in the ID token payload [json], looked up at the top level first and
     * then in nested objects (namespaced claims), or null.
     */
    internal fun findClaimInJson(json: JsonObject, claimKey: String): JsonElement? =
        json[claimKey] ?: json.values.firstNotNullOfOrNull { (it as? JsonObject)?.let { obj -> findClaimInJson(obj, claimKey) } }

    /**
     * Every failure becomes an unauthenticated cause in sessionState rather than an exception for
     * the caller, except cancellation, which is rethrown.
     */
    private suspend fun startAuthorization(params: Map<String, String>, prompt: SessionConfig.Prompt?) {
        try {
            val request = sessionConfig.buildAuthorizationRequest(params, prompt)
            val completed = pendingIntent(CompleteAuthActivity::class.java, REQUEST_AUTH_COMPLETE)
            val canceled = pendingIntent(CancelAuthActivity::class.java, REQUEST_AUTH_CANCEL)
            authorizationServiceProvider.get().use { performAuthorizationRequest(request, completed, canceled) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ActivityNotFoundException) {
            // Caught before Exception, of which it is a subclass. The installed browsers are
            // logged to show why none could open the request.
            Log.e("No browser for sign-in; installed: ${context.getInstalledBrowsers().joinToString()}", e, tag = TAG)
            sessionState.value = SessionState(unauthenticatedCause = AuthenticationState.Unauthenticated.Cause.MissingBrowser)
        } catch (e: Exception) {
            Log.e("Authorization request failed", e, tag = TAG)
            sessionState.value = SessionState(unauthenticatedCause = AuthenticationState.Unauthenticated.Cause.Failure(e))
        }
    }

    // AppAuth adds the response to the completion intent, so the PendingIntent must be mutable.
    private fun pendingIntent(activity: Class<*>, requestCode: Int): PendingIntent {
        // From Build.VERSION_CODES.S a PendingIntent must declare its mutability explicitly;
        // before that, flags of 0 already give a mutable one.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        return PendingIntent.getActivity(context, requestCode, Intent(context, activity), flags)
    }

    companion object {
        private const val TAG = "Identity"
        /**
         * Names of the extra parameters that logUserIn adds to the authorization request.
         */
        private const val JWT_ASSERTION = "jwt_assertion"
        private const val IDP_HINT = "idp_hint"
        /**
         * Request codes for the sign-in completion, sign-in cancellation and sign-out completion
         * intents.
         */
        private const val REQUEST_AUTH_COMPLETE = 0
        private const val REQUEST_AUTH_CANCEL = 1
        private const val REQUEST_LOGOUT = 2
    }
}
