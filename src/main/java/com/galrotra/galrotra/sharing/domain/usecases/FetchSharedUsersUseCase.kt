package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.data.sharing.ShareType
import com.galrotra.data.sharing.SharedWithUser
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * The users the content [shareEntityUuid] of kind [shareType] is shared with, newest grant first
 * (see [SharingRepository.fetchSharedUsersForShareType]); a failed fetch emits nothing.
 */
class FetchSharedUsersUseCase @Inject constructor(
    private val sharingRepository: SharingRepository,
) {
    operator fun invoke(
        shareEntityUuid: String,
        shareType: ShareType,
        includeCollaborators: Boolean = true,
        checkCache: Boolean = false,
    ): Flow<List<SharedWithUser>> =
        sharingRepository.fetchSharedUsersForShareType(shareEntityUuid, shareType.type, includeCollaborators, checkCache)
            .mapNotNull { it.getOrNull() }
}
