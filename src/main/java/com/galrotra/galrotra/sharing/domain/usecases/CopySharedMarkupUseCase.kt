/*
 * Copies a shared markup through the repository on the IO dispatcher, then syncs the new copy
 * together with the source markup in one batch.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.core.coroutines.IODispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CopySharedMarkupUseCase @Inject constructor(
    private val markupRepository: WrapperMarkupRepository,
    private val synchronizer: Synchronizer,
    @IODispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(markup: Markup): Markup? {
        return withContext(ioDispatcher) {
            // If the repository returns null, syncing is skipped and null is returned; otherwise
            // the copy itself is returned after syncing.
            markupRepository.copySharedMarkup(markup)?.also {
                val toBeSynced = listOf(it, markup)
                synchronizer.syncMarkups(toBeSynced)
            }
        }
    }
}
