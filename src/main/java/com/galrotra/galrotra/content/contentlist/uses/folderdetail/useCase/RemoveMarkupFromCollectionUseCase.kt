/*
 * Reports a markup's removal from a folder to analytics, then takes the markup out of the folder.
 * Collections are synced only if that update succeeds. When the folder can't be fetched, nothing
 * is sent or changed.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.sync.Synchronizer
import javax.inject.Inject

/** Takes one markup out of the folder from its menu, reports it, and syncs the folder. */
class RemoveMarkupFromCollectionUseCase @Inject constructor(
    private val markupRepository: WrapperMarkupRepository,
    private val userRepository: UserRepository,
    private val synchronizer: Synchronizer,
    private val send: SendAnalyticsEventUseCase,
) {
    suspend operator fun invoke(folderId: String, markupUuid: String, markupType: MarkupType, photoCount: Int) {
        // A failed fetch ends the call silently, with no event and no removal.
        val collection = markupRepository.fetchCollection(folderId).getOrNull() ?: return
        // Ownership is decided by comparing the folder's creator with the current user's id.
        val isOwner = collection.createdBy == userRepository.currentUserIdOrEmpty
        // The event is sent before the removal, so it is reported even if the update then fails.
        // existingContentCount is the folder's size before removal, and without folder permissions
        // the status falls back to owner or viewer.
        send(
            AnalyticsEvent.ContentCollectionContentRemoved(
                collectionUUID = folderId,
                contentTypes = listOf(markupType),
                existingContentCount = collection.entities.size,
                removeOrigin = AnalyticsEvent.ContentCollectionContentRemoved.ContentRemoveOrigin.MARKUP_MENU,
                permissionStatus = collection.permissions?.toAnalyticsPermission(isOwner)
                    ?: if (isOwner) AnalyticsEvent.ContributorPermission.OWNER else AnalyticsEvent.ContributorPermission.VIEWER,
                countOfMediaItems = photoCount,
            )
        )
        // Nothing is added and only this markup is removed; a null result from getOrNull means
        // failure, and then no sync runs.
        if (markupRepository.updateCollectionMarkupEntities(folderId, emptyList(), listOf(markupUuid)).getOrNull() != null) {
            synchronizer.syncCollections()
        }
    }
}
