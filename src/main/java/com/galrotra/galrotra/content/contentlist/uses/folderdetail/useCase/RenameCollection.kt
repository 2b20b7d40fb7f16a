/*
 * Renames a collection through the markup repository, sends an edit-saved analytics event for it,
 * then asks the synchronizer to sync collections, all in one suspend call and in that order.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase

import javax.inject.Inject

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.sync.Synchronizer

class RenameCollection @Inject constructor(
    private val wrapperMarkupRepository: WrapperMarkupRepository,
    private val synchronizer: Synchronizer,
    private val send: SendAnalyticsEventUseCase
) {
    suspend operator fun invoke(
        collectionId: String,
        newCollectionName: String
    ) {
        wrapperMarkupRepository.updateCollectionName(
            collectionId,
            newCollectionName
        )

        send(
            AnalyticsEvent.ContentCollectionEditSaved(collectionId)
        )

        // Sync is requested only after the rename and the event, so an exception from either
        // earlier call means no sync is started.
        synchronizer.syncCollections()
    }
}
