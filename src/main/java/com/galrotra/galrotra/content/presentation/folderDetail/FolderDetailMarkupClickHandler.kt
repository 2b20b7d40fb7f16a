/*
 * Handles a tap on one markup: a route emits a route-detail event with its uuid, and any other
 * type is loaded first and emitted as a markup-detail event.
 */
package com.galrotra.galrotra.content.presentation.folderDetail

import com.galrotra.common.migration.MarkupType

internal class FolderDetailMarkupClickHandler(
    private val markupType: MarkupType,
    private val model: FolderDetailViewModel,
    private val markupUuid: String,
) {
    suspend operator fun invoke() {
        if (markupType == MarkupType.ROUTE) {
            model._event.emit(FolderDetailViewModelEvent.PresentRouteDetail(markupUuid))
        } else {
            // If the fetch returns null, no event is emitted.
            model.fetchMarkupUseCase.invoke(markupUuid)?.let { markup ->
                model._event.emit(FolderDetailViewModelEvent.PresentMarkupDetail(markup))
            }
        }
    }
}
