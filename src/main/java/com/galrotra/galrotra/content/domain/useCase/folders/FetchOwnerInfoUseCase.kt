package com.galrotra.galrotra.content.domain.useCase.folders

import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import javax.inject.Inject

/** The public profile of the owner [userId] of shared content; null when it can't be fetched or the owner is unknown. */
class FetchOwnerInfoUseCase @Inject constructor(
    private val sharingRepository: SharingRepository,
) {
    suspend operator fun invoke(userId: String?): OtherAccountInfo? = userId?.let { sharingRepository.fetchUserPublicProfileById(it) }
}
