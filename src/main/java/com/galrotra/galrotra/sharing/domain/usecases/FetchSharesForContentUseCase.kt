/*
 * Wraps the repository call in a cold flow, which fetches again on each collection and emits one
 * list on success.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.data.sharing.ShareInfo
import com.galrotra.data.sharing.SharedEntity
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The shares holding [SharedEntity] (see [SharingRepository.fetchSharesForContent]); a failed fetch emits nothing. */
class FetchSharesForContentUseCase @Inject constructor(
    private val sharingRepository: SharingRepository,
) {
    operator fun invoke(sharedEntity: SharedEntity): Flow<List<ShareInfo>> = flow {
        // A failure is caught by runCatching, so the flow completes without emitting or throwing.
        runCatching { sharingRepository.fetchSharesForContent(sharedEntity) }.onSuccess { emit(it) }
    }
}
