/*
 * Leaves or deletes a collection for the current user. If another user created the collection, the
 * current user is first unshared from it. When the collection's markups load, an analytics event
 * records their count, and items not created by the current user are removed. Finally, the
 * collection is deleted through the repository and collections are synced.
 */
package com.galrotra.galrotra.content.domain.useCase.folders

import javax.inject.Inject

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sync.Synchronizer

class DeleteFolderUseCase @Inject constructor(
    private val wrapperMarkupRepository: WrapperMarkupRepository,
    private val sharingRepository: SharingRepository,
    private val synchronizer: Synchronizer,
    private val userRepository: UserRepository,
    private val send: SendAnalyticsEventUseCase,
) {
    suspend operator fun invoke(collectionId: String) {
        val currentUserId = userRepository.currentUserIdOrEmpty
        // A failed fetch yields null, which skips the unshare step but not the deletion below.
        val folder = wrapperMarkupRepository.fetchCollection(collectionId).getOrNull()

        if (folder != null && folder.createdBy != currentUserId) {
            // Collection owned by someone else: remove the current user from its shares
            sharingRepository.unshareContentWithSelectedUsers(
                contentId = collectionId,
                sharingType = "COLLECTION",
                selectedUsers = listOf(currentUserId)
            )
        }

        wrapperMarkupRepository.fetchCollectionMarkups(collectionId)
            .getOrNull()
            ?.also { markups ->
                send(
                    AnalyticsEvent.ContentCollectionDeleted(
                        contentCollectionSize = markups.size,
                        contentCollectionId = collectionId
                    )
                )

                // Non-route markups created by other users are flagged deleted and then synced by
                // uuid, while the user's own markups stay untouched. For example, with one own
                // markup, one foreign point and one foreign route, only the foreign point's uuid
                // lands here.
                val markupsIdToDelete = markups.filter { it.type != MarkupType.ROUTE && it.userUUID != currentUserId }.map { it.uuid }
                if (markupsIdToDelete.isNotEmpty()) {
                    wrapperMarkupRepository.setMarkupsDeletedByUuid(markupsIdToDelete = markupsIdToDelete)
                    synchronizer.syncMarkupsByUuids(markupUuids = markupsIdToDelete)
                }

                // Routes created by other users go through a separate deleteRoutes call, with no
                // per-uuid sync.
                val routesIdToDelete = markups.filter { it.type == MarkupType.ROUTE && it.userUUID != currentUserId }.map { it.uuid }
                if (routesIdToDelete.isNotEmpty()) {
                    wrapperMarkupRepository.deleteRoutes(routesIdToDelete)
                }
            }

        // Runs even when the markups failed to load, so the collection is deleted and synced in
        // every path that reaches here.
        wrapperMarkupRepository.deleteCollection(collectionId)
        synchronizer.syncCollections()
    }
}
