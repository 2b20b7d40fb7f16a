/*
 * Holds a user's id, name, and optional email and profile picture file.
 */
package com.galrotra.galrotra.account.usecases

import java.io.File

data class UserAccountInfo(
    val userId: String,
    val fullName: String,
    val email: String?,
    val profilePicture: File?
)
