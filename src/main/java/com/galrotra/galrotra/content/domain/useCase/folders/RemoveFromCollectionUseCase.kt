/*
 * Removes one markup from a content collection and records the removal in analytics. It waits for
 * the current user, works out their permission status and counts the markup's displayable photos,
 * then sends the event. The event goes out before the removal is attempted, so it is sent whether
 * or not the removal succeeds. Removal errors come back as a Failure result, while cancellation is
 * rethrown.
 */
package com.galrotra.galrotra.content.domain.useCase.folders

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.logError
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import timber.log.Timber

class RemoveFromCollectionUseCase(
    private val send: SendAnalyticsEventUseCase,
    private val markupRepository: WrapperMarkupRepository,
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(
        collection: ContentCollection,
        markupUuid: String,
        markupType: MarkupType
    ): ONXResult<ContentCollection> {

        // Suspends until the user flow emits a non-null user, then compares that user's id with
        // the collection's creator.
        val isUserCreator = collection.createdBy == userRepository.currentUserFlow.filterNotNull().first().userId
        // Mapped permissions take precedence; without them the creator counts as OWNER and anyone
        // else as VIEWER.
        val permissionsStatus = collection.permissions?.toAnalyticsPermission(isUserCreator) ?: if (isUserCreator) AnalyticsEvent.ContributorPermission.OWNER else AnalyticsEvent.ContributorPermission.VIEWER

        // Counts photos for this single markup only.
        val photoCount = markupRepository.fetchCountOfPhotosNotRemovedAndDisplayableForMarkups(listOf(markupUuid))

        // Send analytics event
        send(
            AnalyticsEvent.ContentCollectionContentRemoved(
                collectionUUID = collection.uuid,
                contentTypes = listOf(markupType),
                existingContentCount = collection.entities.size,
                removeOrigin = AnalyticsEvent.ContentCollectionContentRemoved.ContentRemoveOrigin.MARKUP_MENU,
                permissionStatus = permissionsStatus,
                countOfMediaItems = photoCount
            )
        )

        // On success the repository's result is returned unchanged; any exception thrown by the
        // removal is routed to the handlers below.
        return runCatching {
            markupRepository.removeCollectionEntity(collection.uuid, markupUuid)
        }.onFailure {
            // Cancellation must propagate instead of being turned into a failure result.
            CoroutineUtils.rethrowIfCancelled(it)
            Timber.e(it)
        }.getOrElse {
            it.logError()
            // Wraps the exception so callers receive a result instead of a throw.
            Failure(it)
        }
    }
}
