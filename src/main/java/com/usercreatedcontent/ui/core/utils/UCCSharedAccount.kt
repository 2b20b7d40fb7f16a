package com.usercreatedcontent.ui.core.utils

/** The public profile of another user who shares content with the viewer. */
data class UCCSharedAccount(
    val uuid: String,
    val firstName: String?,
    val lastName: String?,
    val photoURL: String?,
    val displayName: String,
    val displayNameFull: String,
)
