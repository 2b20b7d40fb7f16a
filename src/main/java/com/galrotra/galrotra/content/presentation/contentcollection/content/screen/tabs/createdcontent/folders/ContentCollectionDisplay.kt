package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders

import com.galrotra.data.sharing.SharedWithUser
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.people.OtherAccountInfo

/**
 * One folder row: the folder, whether the viewer owns it, whether all its content is hidden, who it
 * is shared with (owned folders), its owner (folders shared with the viewer), and whether the
 * viewer may share it.
 */
data class ContentCollectionDisplay(
    val listItem: ContentCollection,
    val viewerOwned: Boolean,
    val allContentsHidden: Boolean = false,
    val sharedWithUsers: List<SharedWithUser>? = null,
    val ownerInfo: OtherAccountInfo? = null,
    val isShareEnabled: Boolean = true,
)
