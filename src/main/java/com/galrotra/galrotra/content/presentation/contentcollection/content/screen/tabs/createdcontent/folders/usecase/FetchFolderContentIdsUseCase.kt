package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.usecase

import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import javax.inject.Inject

/** The ids of the content in a folder; none when the folder can't be read. */
class FetchFolderContentIdsUseCase @Inject constructor(
    private val wrapperMarkupRepository: WrapperMarkupRepository,
) {
    suspend operator fun invoke(collectionId: String): List<String> =
        wrapperMarkupRepository.fetchCollection(collectionId).getOrNull()?.entities?.map { it.entityUUID }.orEmpty()
}
