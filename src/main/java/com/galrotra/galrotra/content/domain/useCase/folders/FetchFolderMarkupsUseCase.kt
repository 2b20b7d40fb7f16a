package com.galrotra.galrotra.content.domain.useCase.folders

import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.markups.data.entity.Markup
import javax.inject.Inject

/** The markups in the folder [collectionId]; null when the folder can't be read. */
class FetchFolderMarkupsUseCase @Inject constructor(
    private val wrapperMarkupRepository: WrapperMarkupRepository,
) {
    suspend operator fun invoke(collectionId: String): List<Markup>? =
        wrapperMarkupRepository.fetchCollectionMarkups(collectionId).getOrNull()
}
