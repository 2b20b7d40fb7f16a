/*
 * Changes the visibility of a group of markups through the markup repository in one suspending
 * call.
 */
package com.galrotra.galrotra.content.domain.useCase.markups

import javax.inject.Inject

import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository

class UpdateMarkupVisibilityUseCase @Inject constructor(
    val markupRepository: WrapperMarkupRepository
) {
    /**
     * Writes rather than reads: it hands all given uuids to the repository with one shared
     * isVisible value.
     */
    suspend fun fetchByMarkupUUIDList(markupUUIDs: List<String>, isVisible: Boolean) {
        markupRepository.updateVisibleMarkups(markupUUIDs, isVisible)
    }
}
