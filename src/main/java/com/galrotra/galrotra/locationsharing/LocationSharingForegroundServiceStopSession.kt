/*
 * Ends the current sharing session by cancelling its jobs, optionally clearing the stored session,
 * then stopping the service itself.
 */
package com.galrotra.galrotra.locationsharing

import com.galrotra.core.log.Log

internal suspend fun LocationSharingForegroundService.stopSessionAndStop(clearSession: Boolean) {
    cancelSessionJobs()
    if (clearSession) {
        locationSharingRepository.clearSession()
    }
    Log.d("Session ended, stopping service", tag = "OnXLocationSharing")
    stopSelf()
}
