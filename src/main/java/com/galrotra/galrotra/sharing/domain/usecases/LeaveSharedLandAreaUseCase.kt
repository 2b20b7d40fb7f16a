/*
 * Removes the current user from a shared land area in a fixed order on the IO dispatcher: it
 * unshares the area for that user, sends a removal analytics event, syncs land areas, then deletes
 * the area's folder. The result is the folder deletion's result, or null when the area has no
 * collection id.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.content.domain.useCase.folders.DeleteFolderUseCase
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

/**
 * Use case for allowing a user to remove themself from being allowed to view a shared land area.
 */
class LeaveSharedLandAreaUseCase(
    private val landAreasRepository: LandAreasRepository,
    private val sharingRepository: SharingRepository,
    private val userRepository: UserRepository,
    private val deleteFolderUseCase: DeleteFolderUseCase,
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(landArea: LandArea) = withContext(ioDispatcher) {
        // unshare land area for the current user only
        val profile = userRepository.currentUserFlow.firstOrNull()
        // The profile comes from the first value of the user flow. If there is none, the
        // selected-user list is empty and no user id is sent.
        sharingRepository.unshareContentWithSelectedUsers(
            contentId = landArea.ulid,
            sharingType = "LANDAREA",
            selectedUsers = listOfNotNull(profile?.userId),
        )
        sendLandAreaShareRemovedEvent(landArea)
        landAreasRepository.syncLandAreas()
        // clean up the empty folder once the landarea is left
        val folderUlid = landArea.collectionId ?: return@withContext null
        deleteFolderUseCase(folderUlid)
    }
    /**
     * The event holds the section count, the game type names joined with ", " (empty text when
     * gameTypes is null; A and B give "A, B"), and whether the notes are non-blank.
     */
    fun sendLandAreaShareRemovedEvent(landArea: LandArea) =
        sendAnalyticsEventUseCase(
            AnalyticsEvent.LandAreaShareRemoved(
                keyProperty = AnalyticsEvent.MarkupCrudOrigin.LAND_AREA_INFO,
                landAreaId = landArea.ulid,
                landAreaMetadata = AnalyticsEvent.LandAreaMetaData(
                    sectionCount = landArea.sections.size,
                    huntTypes = landArea.gameTypes?.joinToString { it.name } ?: "",
                    landAreaHasNotes = landArea.notes.isNotNullNorBlank(),
                ),
            ),
        )
}
