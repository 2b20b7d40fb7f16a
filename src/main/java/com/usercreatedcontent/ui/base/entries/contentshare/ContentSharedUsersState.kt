package com.usercreatedcontent.ui.base.entries.contentshare

/** Who the content [contentId] is shared with. */
data class ContentSharedUsersState(
    val contentId: String?,
    val sharedWithUsers: List<ContentSharedUser>,
)

/** One user the content is shared with; a contributor may edit it. */
data class ContentSharedUser(val isContributor: Boolean?)
