/*
 * Hands fetching and saving the markups for a share id to the wrapper markup repository, running
 * the call on the injected IO dispatcher.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.core.coroutines.IODispatcher
import javax.inject.Inject
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FetchAndSaveSharedMarkupsUseCase @Inject constructor(
    private val markupRepository: WrapperMarkupRepository,
    @IODispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Returns the repository's list for shareId as is, with no filtering or mapping here.
     */
    suspend operator fun invoke(shareId: String): List<Markup> =
        withContext(ioDispatcher) {
            markupRepository.fetchAndSaveSharedMarkups(shareId)
        }
}
