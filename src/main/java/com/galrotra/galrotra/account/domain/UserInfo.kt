/*
 * Holds the signed-in user's identity fields, copied from an identity-library User. Its defaults
 * describe nobody signed in.
 */
package com.galrotra.galrotra.account.domain

import com.galrotra.identity.domain.User

data class UserInfo(
    val userId: String = "",
    val email: String? = null,
    val fullName: String? = null,
    val isLoggedIn: Boolean = false,
    val isEmployee: Boolean = false
) {
    companion object {
        fun fromUser(user: User?): UserInfo {
            return if (user != null) {
                UserInfo(
                    userId = user.userId,
                    email = user.email,
                    fullName = user.name,
                    isLoggedIn = user.isLoggedIn,
                    isEmployee = user.isEmployee
                )
            } else {
                // A null user gives the all-default value: empty userId, null email and name, and
                // both flags false.
                UserInfo()
            }
        }
    }
}
