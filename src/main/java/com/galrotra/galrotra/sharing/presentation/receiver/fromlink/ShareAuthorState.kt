/*
 * Holds a share author's name and profile image URL, both nullable.
 */
package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

internal data class ShareAuthorState(
    val name: String?,
    val profileImageUrl: String?
)
