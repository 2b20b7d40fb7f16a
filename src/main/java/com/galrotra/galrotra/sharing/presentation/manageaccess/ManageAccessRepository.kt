/*
 * Holds the latest shared-with users and collection share info as observable state, which the two
 * fetch methods fill from their use cases. Both flows start as empty lists, so collectors see an
 * empty list until a fetch delivers data. fetchSharedWithUsers collects every emission and
 * suspends until the use case's flow completes. fetchCollectionShareInfo takes only the first
 * emission.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess

import com.galrotra.data.sharing.ShareInfo
import com.galrotra.data.sharing.ShareType
import com.galrotra.data.sharing.SharedEntity
import com.galrotra.data.sharing.SharedEntityType
import com.galrotra.data.sharing.SharedWithUser
import com.galrotra.galrotra.sharing.domain.usecases.FetchSharedUsersUseCase
import com.galrotra.galrotra.sharing.domain.usecases.FetchSharesForContentUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

class ManageAccessRepository @Inject constructor(
    private val fetchSharedUsersUseCase: FetchSharedUsersUseCase,
    private val fetchSharesForContentUseCase: FetchSharesForContentUseCase,
) {
    private val _sharedWithUsers = MutableStateFlow<List<SharedWithUser>>(emptyList())
    val sharedWithUsers: StateFlow<List<SharedWithUser>> = _sharedWithUsers.asStateFlow()

    private val _shareInfo = MutableStateFlow<List<ShareInfo>>(emptyList())
    val shareInfo: StateFlow<List<ShareInfo>> = _shareInfo.asStateFlow()

    suspend fun fetchSharedWithUsers(
        shareEntityUuid: String,
        shareType: ShareType,
        includeCollaborators: Boolean,
        checkCache: Boolean,
    ) {
        // Each emission replaces the whole list rather than merging it, so the last value emitted
        // is the one that remains.
        fetchSharedUsersUseCase(
            shareEntityUuid = shareEntityUuid,
            shareType = shareType,
            includeCollaborators = includeCollaborators,
            checkCache = checkCache,
        ).collect { users -> _sharedWithUsers.update { users } }
    }

    /**
     * The entity type is always COLLECTION, whatever was actually shared.
     */
    suspend fun fetchCollectionShareInfo(shareEntityUuid: String) {
        // If the flow completes without emitting, firstOrNull yields null, and the previous
        // shareInfo value is kept unchanged.
        fetchSharesForContentUseCase.invoke(
            sharedEntity = SharedEntity(
                uuid = shareEntityUuid,
                type = SharedEntityType.COLLECTION,
            )
        )
            .firstOrNull()
            ?.let { shares ->
                _shareInfo.update { shares }
            }
    }
}
