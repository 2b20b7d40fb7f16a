/*
 * Models the three outcomes of a Play Store update check.
 */
package com.galrotra.galrotra.update

import com.google.android.play.core.appupdate.AppUpdateInfo

sealed class PlayStoreUpdateResult {
    data object NoUpdateAvailable : PlayStoreUpdateResult()
    data class UpdateAvailable(val appUpdateInfo: AppUpdateInfo) : PlayStoreUpdateResult()
    /**
     * The error may be null.
     */
    data class CheckFailed(val error: Throwable?) : PlayStoreUpdateResult()
}
