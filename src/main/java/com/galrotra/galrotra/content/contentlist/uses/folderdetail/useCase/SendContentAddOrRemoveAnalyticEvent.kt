/*
 * Reports analytics for content added to or removed from a collection. It fetches the collection
 * once, works out whether the current user created it, and sends up to two events: one for
 * additions when markupsToAdd is non-empty and one for removals when markupsToRemove is non-empty.
 * Both events use the same permission derivation and the same totalEntityCount, so a call with
 * both lists empty sends nothing.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase

import javax.inject.Inject
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository

class SendContentAddOrRemoveAnalyticEvent @Inject constructor(
    private val wrapperMarkupRepository: WrapperMarkupRepository,
    private val userRepository: UserRepository,
    private val send: SendAnalyticsEventUseCase
) {
    suspend operator fun invoke(
        markupsToAdd: List<MarkupType>,
        markupsToRemove: List<MarkupType>,
        collectionId: String,
        totalEntityCount: Int,
        photoDeletionCount: Int
    ) {
        // A failed fetch becomes null instead of throwing, so events are still sent, using the
        // fallback permission below.
        val collection = wrapperMarkupRepository.fetchCollection(collectionId).getOrNull()
        // True only when the collection's creator equals the current user id.
        val isOwner = collection?.createdBy == userRepository.currentUserIdOrEmpty

        if (markupsToAdd.isNotEmpty()) {
            // The collection's permissions map through toAnalyticsPermission; if the collection or
            // its permissions are missing, or the mapping gives null, owner status alone picks
            // OWNER or VIEWER.
            val permission = collection?.permissions?.toAnalyticsPermission(isOwner)
                ?: if (isOwner) AnalyticsEvent.ContributorPermission.OWNER else AnalyticsEvent.ContributorPermission.VIEWER

            send(
                AnalyticsEvent.ContentCollectionContentAdded(
                    collectionId = collectionId,
                    addedContent = markupsToAdd,
                    totalEntityCount = totalEntityCount,
                    permission = permission,
                )
            )
        }

        if (markupsToRemove.isNotEmpty()) {
            // Same derivation as for additions; here totalEntityCount is reported as the existing
            // content count and photoDeletionCount as the count of media items.
            val permission = collection?.permissions?.toAnalyticsPermission(isOwner)
                ?: if (isOwner) AnalyticsEvent.ContributorPermission.OWNER else AnalyticsEvent.ContributorPermission.VIEWER

            send(
                AnalyticsEvent.ContentCollectionContentRemoved(
                    collectionUUID = collectionId,
                    contentTypes = markupsToRemove,
                    existingContentCount = totalEntityCount,
                    removeOrigin = AnalyticsEvent.ContentCollectionContentRemoved.ContentRemoveOrigin.SELECT_MODE, // Always reported as select mode
                    permissionStatus = permission,
                    countOfMediaItems = photoDeletionCount
                )
            )
        }
    }
}
