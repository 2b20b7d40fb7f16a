package com.usercreatedcontent.ui.base.entries.collections

import com.usercreatedcontent.ui.core.data.UIEvent

/** A folder the content is in was tapped. */
data class ContentCollectionClicked(val collectionInfo: ContentCollectionInfo) : UIEvent

data class ContentCollectionInfo(val collectionId: String)
