/*
 * Turns changes to the ContentCollectionModel table into freshly fetched, display-sorted lists of
 * all content collections.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.utils.useCase

import javax.inject.Inject

import com.galrotra.common.result.ONXResult
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.collections.ContentCollection.Companion.sortedForDisplay
import com.galrotra.galrotra.collections.ContentCollectionModel
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ObserveCollectionModifiedUseCase @Inject constructor(
    private val wrapperMarkupRepository: WrapperMarkupRepository,
) {
    operator fun invoke(
        emitOnSubscribe: Boolean = false
    ): Flow<ONXResult<List<ContentCollection>>> {
        // The change stream is created as soon as invoke runs, and emitOnSubscribe is passed
        // straight through to it.
        val tableChanges =
            TableChanged(ContentCollectionModel::class.java).invoke(emitOnSubscribe)
        return flow {
            // Each change triggers a full fetchAllCollections instead of using the change's
            // contents. Changes are handled one at a time, so the next one waits until this emit
            // returns.
            tableChanges.collect {
                emit(
                    wrapperMarkupRepository.fetchAllCollections()
                        .map { sortedForDisplay() }
                )
            }
        }
    }
}
