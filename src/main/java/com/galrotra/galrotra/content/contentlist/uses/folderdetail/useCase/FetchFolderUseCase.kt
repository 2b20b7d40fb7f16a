/*
 * Builds a CollectionInfo for a folder, or returns null if the collection fetch fails. It gathers
 * the creator's account info, the users the folder is shared with, and the viewer's role. Creator
 * info comes from the viewer's own account when userId equals createdBy, and from a share-author
 * lookup otherwise. The collaborative-folders check gates both the modification flag and the
 * collaboration flag.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase

import com.galrotra.data.sharing.ShareType
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.sharing.domain.defaultRoleForMarkups
import com.galrotra.galrotra.sharing.domain.usecases.AreCollaborativeFoldersEnabledUseCase
import com.galrotra.galrotra.sharing.domain.usecases.FetchShareAuthorFromIdUseCase
import com.galrotra.galrotra.sharing.domain.usecases.FetchSharedUsersUseCase
import com.galrotra.data.sharing.ShareRole
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull

class FetchFolderUseCase @Inject constructor(
    private val wrapperMarkupRepository: WrapperMarkupRepository,
    private val fetchShareAuthorFromId: FetchShareAuthorFromIdUseCase,
    private val viewerRepository: ViewerRepository,
    private val collaborativeFoldersEnabled: AreCollaborativeFoldersEnabledUseCase,
    private val fetchSharedUsersUseCase: FetchSharedUsersUseCase,
) {
    /**
     * @param collectionId the UUID of the collection being fetched
     * @param userId the user making the request
     * @param checkCache forwarded to [FetchSharedUsersUseCase]
     */
    suspend operator fun invoke(
        collectionId: String,
        userId: String,
        checkCache: Boolean,
    ): CollectionInfo? {
        val collection = wrapperMarkupRepository.fetchCollection(collectionId).getOrNull() ?: return null
        // This result feeds both canBeModified and showCollaborationInfo.
        val isCollaborativeFoldersEnabled = collaborativeFoldersEnabled.invoke(false)
        // Only the first emission is used. If the flow emits nothing, the creator's name and
        // picture fields become null whenever the viewer is the creator.
        val viewerInfo = viewerRepository.fetchAccountInfo().firstOrNull()
        val isViewerCreator = collection.createdBy == userId

        val creatorInfo = if(isViewerCreator) {
            OtherAccountInfo(userId, viewerInfo?.firstName, viewerInfo?.lastName, viewerInfo?.pictureUrl)
        } else {
            fetchShareAuthorFromId.invoke(collection.createdBy)
        }

        // The third argument is always true. If the flow emits nothing, the list falls back to
        // empty.
        val sharedWithUsers =fetchSharedUsersUseCase(collectionId, ShareType.COLLECTION, true, checkCache).firstOrNull() ?: emptyList()

        // Write permission counts only while the feature is enabled. Missing permissions make this
        // false.
        val canBeModified = isCollaborativeFoldersEnabled && collection.permissions?.hasWritePermission() == true
        // For example, a non-creator with write permission gets CONTRIBUTOR when the feature is
        // enabled, but defaultRoleForMarkups() when it is disabled.
        val shareRole = if (isViewerCreator || canBeModified) {
            ShareRole.CONTRIBUTOR
        } else {
            defaultRoleForMarkups()
        }

        return CollectionInfo(
            collection = collection,
            shareAuthor = creatorInfo,
            sharedWithUsers = sharedWithUsers,
            viewerOwned = isViewerCreator,
            shareRole = shareRole,
            showCollaborationInfo = isCollaborativeFoldersEnabled,
            canBeModified = canBeModified,
        )
    }
}
