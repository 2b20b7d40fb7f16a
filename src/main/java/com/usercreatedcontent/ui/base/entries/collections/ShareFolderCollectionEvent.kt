package com.usercreatedcontent.ui.base.entries.collections

import com.usercreatedcontent.ui.core.data.UIEvent

/** Share the folder [collectionId]. */
data class ShareFolderCollectionEvent(val collectionId: String, val isOnServer: Boolean) : UIEvent
