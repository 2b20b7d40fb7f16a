/*
 * Flags shared routes as deleted on the device, passing all their identifiers to the content item
 * repository in a single call.
 */
package com.galrotra.galrotra.sharing.domain.usecases.storage

import com.galrotra.data.sharing.shareabletypes.ShareableRoute
import com.usercreatedcontent.domain.repository.ContentItemRepository
import javax.inject.Inject

/** Removes shared routes from the device (flagged deleted). */
class DeleteShareableRoutesUseCase @Inject constructor(
    private val contentItemRepository: ContentItemRepository,
) {
    suspend operator fun invoke(shareableRoutes: List<ShareableRoute>) {
        // An empty list still reaches the repository; the true flag marks the routes deleted.
        contentItemRepository.setContentItemsDeletedStatus(shareableRoutes.map { it.identifier }, true)
    }
}
