/*
 * Updates the visibility of one markup, through the markup use case for non-route types or the
 * route repository for routes, then refreshes the route list.
 */
package com.galrotra.galrotra.content.presentation.folderDetail

import com.galrotra.common.migration.MarkupType

internal class FolderDetailVisibilityHandler(
    private val markupType: MarkupType,
    private val model: FolderDetailViewModel,
    private val markupUuid: String,
) {
    suspend operator fun invoke() {
        // Non-route markups get true as the visibility flag and routes get false.
        if (markupType != MarkupType.ROUTE) {
            model.updateMarkupVisibilityUseCase.fetchByMarkupUUIDList(listOf(markupUuid), true)
        } else {
            model.routeRepository.updateRoutesVisibility(listOf(markupUuid), false)
        }
        model.updateRouteList()
    }
}
