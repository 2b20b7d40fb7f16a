/*
 * Builds a share payload for the current collection, including whether the folder is on the
 * server, and emits it as a share-folder event.
 */
package com.galrotra.galrotra.content.presentation.folderDetail

import com.galrotra.analyticsevents.external.AnalyticsEvent
import kotlinx.coroutines.flow.firstOrNull

internal class FolderDetailShareHandler(private val model: FolderDetailViewModel) {
    suspend operator fun invoke() {
        // Nothing is emitted when there is no collection id or when the payload flow ends without
        // a value, and only the first payload is used.
        model.collectionId.value?.let { collectionId ->
            model.buildSharePayloadUseCase.invoke(
                collectionId,
                model.folderDetailState.value.folderIsOnServer,
                origin = AnalyticsEvent.MarkupCrudOrigin.CONTENT_COLLECTION_INFO_CARD
            ).firstOrNull()?.let { payload ->
                model._event.emit(FolderDetailViewModelEvent.ShareFolder(payload))
            }
        }
    }
}
