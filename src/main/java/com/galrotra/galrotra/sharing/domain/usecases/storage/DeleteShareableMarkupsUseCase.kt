package com.galrotra.galrotra.sharing.domain.usecases.storage

import com.galrotra.data.sharing.shareabletypes.ShareableMarkup
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.sync.Synchronizer
import javax.inject.Inject

/** Removes shared markups from the device: marked deleted, then synced by their ids; the map stops drawing them. */
class DeleteShareableMarkupsUseCase @Inject constructor(
    private val wrapperMarkupRepository: WrapperMarkupRepository,
    private val synchronizer: Synchronizer,
) {
    suspend operator fun invoke(shareableMarkups: List<ShareableMarkup>) {
        val markupIds = shareableMarkups.map { it.identifier }
        wrapperMarkupRepository.setMarkupsDeletedByUuid(markupIds).onSuccess {
            synchronizer.syncMarkupsByUuids(markupIds)
            wrapperMarkupRepository.refreshVisibleMarkups()
        }
    }
}
