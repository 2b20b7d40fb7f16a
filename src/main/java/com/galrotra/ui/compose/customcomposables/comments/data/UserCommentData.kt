package com.galrotra.ui.compose.customcomposables.comments.data

/** A user's comment as displayed: author, avatar (if any), formatted date and text. */
data class UserCommentData(
    val userName: String,
    val userProfilePictureUrl: String?,
    val date: String,
    val content: String,
)
