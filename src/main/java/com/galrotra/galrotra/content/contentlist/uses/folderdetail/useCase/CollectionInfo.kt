package com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase

import com.galrotra.data.sharing.ShareRole
import com.galrotra.data.sharing.SharedWithUser
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.people.OtherAccountInfo

/**
 * Collection and context from fetching a Collection
 *
 * @property collection the fetched Collection
 * @property shareAuthor the collection's author, if known. could be viewer
 * @property sharedWithUsers list of users this collection shared with
 * @property viewerOwned true if the viewer is the collection creator
 */
data class CollectionInfo(
    val collection: ContentCollection,
    val shareAuthor: OtherAccountInfo?,
    val sharedWithUsers: List<SharedWithUser>,
    val viewerOwned: Boolean,
    val shareRole: ShareRole,
    val showCollaborationInfo: Boolean,
    val canBeModified: Boolean
)
