package com.galrotra.galrotra.content.presentation.contentcollection.content.utils.useCase

import com.galrotra.common.result.ONXResult
import com.galrotra.galrotra.collections.ContentCollection
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** The folders and land areas (both kept as collections) each time one of them changes. */
class ObserveFolderAndLandAreaCollectionsUseCase @Inject constructor(
    private val observeCollectionModifiedUseCase: ObserveCollectionModifiedUseCase,
) {
    operator fun invoke(): Flow<ONXResult<List<ContentCollection>>> = observeCollectionModifiedUseCase()
}
