package com.galrotra.backcountry.mountainproject.data.model.response

/** A comment on a Mountain Project area or route: its author, when it was written (epoch seconds) and its text. */
data class MountainProjectCommentResponse(
    val author: Author,
    val created: Long,
    val message: String,
) {
    data class Author(val name: String, val avatarUrl: String?)
}
