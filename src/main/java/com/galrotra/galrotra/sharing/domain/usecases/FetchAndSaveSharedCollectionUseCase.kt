/*
 * Runs the repository's fetch-and-save of a shared collection, looked up by collection id, on the
 * IO dispatcher.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FetchAndSaveSharedCollectionUseCase @Inject constructor(
    private val wrapperMarkupRepository: WrapperMarkupRepository,
    @IODispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * The return type is inferred, so callers get whatever the repository call returns.
     */
    suspend operator fun invoke(collectionId: String) = withContext(ioDispatcher) {
        wrapperMarkupRepository.fetchAndSaveSharedCollection(collectionId = collectionId)
    }
}
