/*
 * Picks one of two repository queries for the user's undeleted markups, without geometry. NONE
 * acts as a wildcard meaning every type.
 */
package com.galrotra.galrotra.content.domain.useCase.markups

import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.markups.data.entity.Markup
import javax.inject.Inject

/** The user's markups not deleted, of [MarkupType] (all of them for [MarkupType.NONE]). */
class FetchMarkupsUseCase @Inject constructor(
    private val markupRepository: WrapperMarkupRepository,
) {
    /**
     * For example, NONE takes the no-argument query, while a waypoint type takes the typed query.
     */
    suspend operator fun invoke(markupType: MarkupType): List<Markup> =
        if (markupType == MarkupType.NONE) {
            // The overload with no argument applies no type restriction.
            markupRepository.fetchAllUndeletedMarkupsNoGeometry()
        } else {
            // The results are limited to the given markupType.
            markupRepository.fetchAllUndeletedMarkupsNoGeometry(markupType)
        }
}
