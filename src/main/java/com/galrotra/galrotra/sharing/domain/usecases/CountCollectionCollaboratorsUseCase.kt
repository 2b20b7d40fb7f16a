package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.domain.useCase.routes.FetchRoutesByFolderIdUseCase
import com.galrotra.data.sharing.ShareType
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull

/**
 * Counts the collaborators of a collection, including:
 * - Users who have content (markups/routes) in the collection (excluding the collection owner)
 * - Users who have been shared the collection
 */
class CountCollectionCollaboratorsUseCase @Inject constructor(
    private val wrapperMarkupRepository: WrapperMarkupRepository,
    private val fetchSharedUsersUseCase: FetchSharedUsersUseCase,
    private val fetchRoutesByFolderIdUseCase: FetchRoutesByFolderIdUseCase
) {
    suspend operator fun invoke(collectionId: String): CollaboratorCounts {
        // Get the collection to know its owner
        val collection = wrapperMarkupRepository.fetchCollection(id = collectionId).getOrNull()
        // If the collection can't be fetched, the owner is null and no uploader is filtered out as
        // owner.
        val collectionOwnerUuid = collection?.createdBy

        // Get collaborators from markups (markup.userUUID is the uploader)
        val markups = wrapperMarkupRepository.fetchCollectionMarkups(collectionId).getOrNull() ?: emptyList()
        val markupCollaboratorUuids = markups
            .filter { it.userUUID != collectionOwnerUuid }
            .map { it.userUUID }

        // Get collaborators from routes (route.authorInfo is the uploader)
        val allFolders = fetchRoutesByFolderIdUseCase(collectionId, true)
        val routes = allFolders.items

        val routeCollaboratorUuids = routes
            .filter { it.authorInfo?.uuid != collectionOwnerUuid }
            .mapNotNull { it.authorInfo?.uuid }

        // Duplicates are kept. With two markups by A and one route by B, totalCount is 3 and
        // contributingCount is 2.
        val distinctCollaborators = (markupCollaboratorUuids + routeCollaboratorUuids)

        // Get shared users (users who have been shared the collection), only this collection
        val sharedUsers = fetchSharedUsersUseCase(
            shareEntityUuid = collectionId,
            shareType = ShareType.COLLECTION,
            includeCollaborators = true
        ).firstOrNull()

        // A null share list gives zero for all three counts.
        val includeSharingCount = sharedUsers?.size ?: 0
        // A null isContributor counts as read-only, so readOnlyCount plus contributorCount always
        // equals includeSharingCount.
        val readOnlyCount = sharedUsers?.count { it.isContributor != true } ?: 0
        val contributorCount = sharedUsers?.count { it.isContributor == true } ?: 0

        val totalCount = distinctCollaborators.size
        val contributingCount = distinctCollaborators.distinct().size

        return CollaboratorCounts(
            userAccessCount = includeSharingCount,
            viewerCount = readOnlyCount,
            contributorCount = contributorCount,
            entityCountFromContributors = totalCount,
            activeContributors = contributingCount,
        )
    }
}
