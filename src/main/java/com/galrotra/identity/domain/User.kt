/*
 * Builds a user from an Auth0 JWT id token and derives an access state by comparing an expiration
 * timestamp with the current time. fromIdToken parses the token, reads the subject and the email,
 * email_verified and name claims, and calls getAccessState. Any parse failure is logged and yields
 * null. isLoggedIn accepts only FULL or PENDING with a non-empty userId, and isEmployee checks the
 * verified email's domain.
 */
package com.galrotra.identity.domain

import com.auth0.android.jwt.Claim
import com.auth0.android.jwt.JWT
import com.galrotra.core.log.Log
import java.util.Date

class User(
    val userId: String = "",
    val email: String? = null,
    private val emailVerified: Boolean = false,
    val name: String? = "",
    val accessState: AccessState? = null,
) {
    companion object {
        @JvmField
        val LOGIN_ACCESS_STATES = arrayOf(AccessState.FULL, AccessState.PENDING)

        /**
         * Creates an `User` object from the Auth0 id token.
         * The id token has a dictionary-like format key-value format (JWT) with
         * $(identifier) = `subject`
         * email = user email
         * emailVerified = is email verified/confirmed
         * name = user name
         * @param idToken the Auth0 JWT id token.
         * @return a User object matching the id token details or null if the id token is null or invalid
         */
        internal fun fromIdToken(idToken: String?, expirationTime: Long?): User? {
            // A null or blank token returns null without attempting to parse.
            return idToken?.takeIf { it.isNotBlank() }?.let {
                try {
                    val jwt = JWT(idToken)
                    // A token without a subject claim yields null rather than a User.
                    jwt.subject?.let { userId ->
                        val (email, emailVerified, name) = jwt.claims.let {
                            Triple(
                                it["email"]?.asString().orEmpty(),
                                it["email_verified"]?.asBoolean() ?: false,
                                it["name"]?.asString().orEmpty(),
                            )
                        }
                        User(
                            userId = userId,
                            email = email,
                            emailVerified = emailVerified,
                            name = name,
                            accessState = getAccessState(expirationTime),
                        )
                    }
                } catch (t: Throwable) {
                    Log.e(message = "fromIdToken failed: bad idToken", throwable = t)
                    null
                }
            }
        }

        /**
         * The expiration is epoch milliseconds for Date. Only a null expiration gives EXPIRED, so
         * a past time still gives PENDING, which isLoggedIn accepts.
         */
        fun getAccessState(expirationTime: Long?): AccessState = expirationTime?.let {
            when {
                Date(expirationTime).after(Date()) -> AccessState.FULL
                else -> AccessState.PENDING
            }
        } ?: AccessState.EXPIRED
    }

    val isEmployee: Boolean
        get() = email?.substringAfterLast('@', "")?.let { domain ->
            domain.equals("galrotra.com", ignoreCase = true) ||
                domain.endsWith(suffix = ".galrotra.com", ignoreCase = true)
        } == true && emailVerified

    val isLoggedIn: Boolean
        get() = userId.isNotEmpty() && LOGIN_ACCESS_STATES.contains(accessState)

    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is User) return false

        if (userId != other.userId) return false
        if (email != other.email) return false
        if (emailVerified != other.emailVerified) return false
        if (name != other.name) return false
        if (accessState != other.accessState) return false

        return true
    }

    /**
     * Hashes the same fields equals compares, with null contributing 0, so equal users hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + emailVerified.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (accessState?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "User(userId=$userId, email=$email, emailVerified=$emailVerified, name=$name, accessState=$accessState)"
    }
}
