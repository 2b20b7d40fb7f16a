package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders

import com.galrotra.common.result.ONXResult
import com.galrotra.data.sharing.SharedWithUser
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.collections.ContentCollection.Companion.sortedForDisplay
import com.galrotra.galrotra.people.OtherAccountInfo

/** The folder list: its folders (newest first) and whether the upgrade modal shows. */
data class FolderCollectionState(
    val collections: List<ContentCollectionDisplay> = emptyList(),
    val showUpgradeModal: Boolean = false,
) {
    /**
     * Rebuilds the rows from [result] (a failed fetch leaves them as they are), keeping what was fetched for folders that remain (who they
     * are shared with, their owner). Sharing is offered where collaborative folders are enabled, and
     * to a basic user only with [isBasicUserShareEnabled].
     */
    fun withUpdateCollections(
        result: ONXResult<List<ContentCollection>>,
        currentUserId: String,
        collaborativeFoldersEnabled: Boolean,
        isBasicUser: Boolean,
        isBasicUserShareEnabled: Boolean,
    ): FolderCollectionState {
        val fetched = result.getOrNull() ?: return this
        val previous = collections.associateBy { it.listItem.uuid }
        return copy(
            collections = fetched.sortedForDisplay().map { collection ->
                ContentCollectionDisplay(
                    listItem = collection,
                    viewerOwned = collection.createdBy == currentUserId,
                    allContentsHidden = previous[collection.uuid]?.allContentsHidden ?: false,
                    sharedWithUsers = previous[collection.uuid]?.sharedWithUsers,
                    ownerInfo = previous[collection.uuid]?.ownerInfo,
                    isShareEnabled = collaborativeFoldersEnabled && (!isBasicUser || isBasicUserShareEnabled),
                )
            },
        )
    }

    /** Marks exactly the folders in [hiddenIds] as having all their content hidden. */
    fun withTheseCollectionsHidden(hiddenIds: List<String>): FolderCollectionState =
        copy(collections = collections.map { it.copy(allContentsHidden = it.listItem.uuid in hiddenIds) })

    fun withSharedWithUsers(collectionId: String, users: List<SharedWithUser>): FolderCollectionState =
        copy(collections = collections.map { if (it.listItem.uuid == collectionId) it.copy(sharedWithUsers = users) else it })

    fun withOtherAccountInfo(collectionId: String, owner: OtherAccountInfo?): FolderCollectionState =
        copy(collections = collections.map { if (it.listItem.uuid == collectionId) it.copy(ownerInfo = owner) else it })
}
