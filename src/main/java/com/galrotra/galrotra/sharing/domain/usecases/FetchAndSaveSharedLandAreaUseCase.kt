/*
 * Fetches one land area by id from the remote source on the IO dispatcher and, when a non-null
 * value arrives, saves it locally before returning it; otherwise it returns null.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.core.coroutines.IODispatcher
import javax.inject.Inject
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.landareas.domain.model.LandArea
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull

class FetchAndSaveSharedLandAreaUseCase @Inject constructor(
    private val landAreasRepository: LandAreasRepository,
    @IODispatcher private val ioDispatcher: CoroutineDispatcher,
) {

    suspend operator fun invoke(landAreaId: String): LandArea? {
        return withContext(ioDispatcher) {
            // Only the first emission of the remote flow is used, and the local update runs only
            // for a non-null result.
            landAreasRepository
                .fetchLandAreaRemotely(landAreaId)
                .firstOrNull()
                ?.also { landAreasRepository.updateLandAreasLocally(listOf(it)) }
        }
    }

}
