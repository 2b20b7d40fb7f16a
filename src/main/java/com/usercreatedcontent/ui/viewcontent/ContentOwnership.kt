package com.usercreatedcontent.ui.viewcontent

import com.usercreatedcontent.domain.data.contentitem.UserCreatedContent

/** True when [userId] made this content. */
fun UserCreatedContent.isOwner(userId: String): Boolean = this.userId == userId

/**
 * True when [userId] may change this content. Markups carry no edit permission for other users
 * (MarkupPermission has COPY only), so only the owner may.
 */
fun UserCreatedContent.userOwnsOrCanEdit(userId: String): Boolean = isOwner(userId)
