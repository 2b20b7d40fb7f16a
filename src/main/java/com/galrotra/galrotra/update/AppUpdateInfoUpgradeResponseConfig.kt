/*
 * Pairs Play update info with an upgrade response and a remote flag; either object may be null.
 */
package com.galrotra.galrotra.update

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.galrotra.galrotra.retrofit.response.UpgradeResponse

data class AppUpdateInfoUpgradeResponseConfig(
    val appUpdateInfo: AppUpdateInfo?,
    val upgradeResponse: UpgradeResponse?,
    val isRemote: Boolean
)
