/*
 * Chooses the query share type from a split feature flag, reading the flag on the injected IO
 * dispatcher.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.galrotra.sharing.util.QueryShareType
import com.galrotra.galrotra.split.SplitSDKProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetQueryShareTypeUseCase(
    private val splitSDKProvider: SplitSDKProvider,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Returns the query share type from split.
     */
    suspend operator fun invoke(): QueryShareType {
        return withContext(ioDispatcher) {
            // If the flag is on, the result is STATIC_LOCATION; if it is off, the result is
            // STATIC. STATIC is the fallback for any false reading.
            if (splitSDKProvider.fetchIsShareStaticContentQueryLocationUrlEnabled()) {
                QueryShareType.STATIC_LOCATION
            } else {
                QueryShareType.STATIC
            }
        }
    }
}
