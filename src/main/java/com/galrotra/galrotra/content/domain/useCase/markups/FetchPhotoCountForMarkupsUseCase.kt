package com.galrotra.galrotra.content.domain.useCase.markups

import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import javax.inject.Inject

/** How many photos the markups of [invoke]'s uuids hold (not removed, displayable), as sharing's analytics count them. */
class FetchPhotoCountForMarkupsUseCase @Inject constructor(
    private val markupRepository: WrapperMarkupRepository,
) {
    suspend operator fun invoke(markupUuids: List<String>): Int =
        markupRepository.fetchCountOfPhotosNotRemovedAndDisplayableForMarkups(markupUuids)
}
