/*
 * Immutable snapshot of the user fields, defaulting to null and isLoading false.
 */
package com.galrotra.galrotra.settings

data class EmployeeUserState(
    val userId: String? = null,
    val isLoading: Boolean = false,
    val userName: String? = null,
    val userEmail: String? = null,
    val isEmployee: Boolean? = null,
)
