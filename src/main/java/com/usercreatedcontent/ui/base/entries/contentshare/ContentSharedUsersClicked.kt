package com.usercreatedcontent.ui.base.entries.contentshare

import com.usercreatedcontent.ui.core.data.UIEvent

/** The list of users the content is shared with was tapped. */
data class ContentSharedUsersClicked(val sharedUsers: ContentSharedUsersState) : UIEvent
