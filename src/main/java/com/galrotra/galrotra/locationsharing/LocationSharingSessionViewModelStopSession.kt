/*
 * Stops location sharing: optionally clears the stored session, ends the subscription job, then
 * emits Stop to the service flow.
 */
package com.galrotra.galrotra.locationsharing

import com.galrotra.feature.locationsharing.LocationSharingServiceAction
import kotlinx.coroutines.cancelAndJoin

internal suspend fun LocationSharingSessionViewModel.stopSessionCoroutine(clearSession: Boolean) {
    if (clearSession) {
        locationSharingRepository.clearSession()
    }
    // cancelAndJoin suspends until the job has finished, so Stop is emitted only after the
    // subscription has ended; a null job is skipped.
    locationSharingSubscriptionJob?.cancelAndJoin()
    locationSharingSubscriptionJob = null
    _locationServiceFlow.emit(LocationSharingServiceAction.Stop)
}
