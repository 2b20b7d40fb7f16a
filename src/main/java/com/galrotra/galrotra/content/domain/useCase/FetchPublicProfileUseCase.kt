/*
 * Loads another user's public profile on the IO dispatcher. When the device is offline or the
 * repository returns null, it falls back to an OtherAccountInfo built only from the owner id.
 */
package com.galrotra.galrotra.content.domain.useCase

import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FetchPublicProfileUseCase(
    private val sharingRepository: SharingRepository,
    private val connectivityUtils: ConnectivityUtils,
    private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(ownerId: String): OtherAccountInfo = withContext(ioDispatcher) {
        // Offline, the repository call is skipped entirely, so callers still get a non-null
        // result.
        if (connectivityUtils.online.not()) {
            return@withContext OtherAccountInfo(ownerId)
        }

        sharingRepository.fetchUserPublicProfileById(userId = ownerId) ?: OtherAccountInfo(ownerId)
    }
}
