/*
 * Models sign-in as authenticating, authenticated or unauthenticated, where the last can carry an
 * optional cause. Helpers read the end-session failure flag and pull a failure message.
 */
package com.galrotra.identity.domain

public sealed interface AuthenticationState {
    public data object Authenticating : AuthenticationState

    public data class Authenticated(
        val endSessionFailed: Boolean? = null
    ) : AuthenticationState

    public data class Unauthenticated(
        val cause: Cause? = null
    ) : AuthenticationState {
        public sealed interface Cause {
            public data object AuthenticationCancelled : Cause

            public data object TokenExchangeFailure : Cause

            public data class Failure(val exception: Throwable) : Cause

            public data object Expired : Cause

            public data object MissingBrowser : Cause
        }
    }
}

public fun AuthenticationState.isAuthenticatedWithEndSessionFailure(): Boolean =
    this is AuthenticationState.Authenticated && endSessionFailed == true

/**
 * Only a Failure cause gives text. The message of the exception's own cause is preferred, with a
 * fallback to the exception's message, so the result can still be null.
 */
public val AuthenticationState.failureMessageOrNull: String?
    get() = if (this !is AuthenticationState.Unauthenticated) null
    else when (val cause = this.cause) {
        is AuthenticationState.Unauthenticated.Cause.Failure -> cause.exception.cause?.message
            ?: cause.exception.message
        else -> null
    }
