/*
 * Decides whether a markup or route may be deleted by asking the repository which collections hold
 * it. The answer depends on the viewer's authorship and on collection membership.
 */
package com.galrotra.galrotra.content.common.buttons

import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository

class DeleteButtonEligibilityUseCase(
    private val wrapperMarkupRepository: WrapperMarkupRepository
) {
    suspend operator fun invoke(
        markupOrRouteId: String?,
        userId: String?,
        isMarkupOrRouteCreatedByViewer: Boolean
    ): Boolean {
        // A missing id or user gives false before any repository call is made.
        if (markupOrRouteId.isNullOrEmpty() || userId.isNullOrEmpty()) return false

        // A failed fetch becomes null through getOrNull and so counts as not in any collection.
        val isInCollections = wrapperMarkupRepository
            .fetchCollectionsForMarkup(markupOrRouteId)
            .getOrNull()
            .isNullOrEmpty()
            .not()

        val isInSharedCollections = wrapperMarkupRepository
            .fetchSharedCollectionsForMarkup(markupOrRouteId, userId)
            .getOrNull()
            .isNullOrEmpty()
            .not()

        // Both lookups run even when the viewer created the item. Otherwise, membership in any own
        // or shared collection blocks deletion.
        return isMarkupOrRouteCreatedByViewer || !(isInCollections || isInSharedCollections)
    }
}
