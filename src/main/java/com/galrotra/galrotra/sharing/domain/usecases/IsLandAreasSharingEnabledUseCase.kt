/*
 * Decides whether land-area sharing is offered by checking a split feature flag and then the
 * viewer's subscription, all on the injected IO dispatcher.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.split.SplitSDKProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class IsLandAreasSharingEnabledUseCase(
    private val splitSDKProvider: SplitSDKProvider,
    private val viewerRepository: ViewerRepository,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(): Boolean = withContext(ioDispatcher) {
        // The flag is checked first, so the subscription is never read while the flag is off.
        if (splitSDKProvider.fetchIsShareLandAreaEnabled().not()) {
            return@withContext false
        } else {
            val subscription = viewerRepository.subscription
            // A missing subscription counts the same as a basic one. For example, flag on with a
            // null subscription gives false; only flag on with a non-basic subscription gives
            // true.
            if (subscription == null || subscription.isBasic()) {
                return@withContext false
            } else {
                return@withContext true
            }
        }
    }
}
