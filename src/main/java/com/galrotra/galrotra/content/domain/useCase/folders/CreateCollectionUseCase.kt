/*
 * Creates a collection for the current user through the markup repository. Only when creation
 * succeeds does it trigger a collection sync, and it returns the created value, or null on
 * failure.
 */
package com.galrotra.galrotra.content.domain.useCase.folders

import javax.inject.Inject

import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.sync.Synchronizer

class CreateCollectionUseCase @Inject constructor(
    private val wrapperMarkupRepository: WrapperMarkupRepository,
    private val synchronizer: Synchronizer,
    private val userRepository: UserRepository,
) {
    suspend operator fun invoke(title: String, isLandAreaCollection: Boolean = false) = wrapperMarkupRepository
        .createCollection(userId = userRepository.currentUserIdOrEmpty, title = title, isLandArea = isLandAreaCollection)
        .getOrNull()
        ?.also {
            synchronizer.syncCollections()
        }
}
