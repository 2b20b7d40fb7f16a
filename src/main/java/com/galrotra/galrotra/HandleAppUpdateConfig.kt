package com.galrotra.galrotra

import com.galrotra.galrotra.retrofit.response.UpgradeType
import com.galrotra.galrotra.update.AppUpdateInfoUpgradeResponseConfig
import com.galrotra.galrotra.utils.showAlertDialog

internal suspend fun handleAppUpdateConfig(
    activity: MainActivity,
    config: AppUpdateInfoUpgradeResponseConfig?
) {
    // No dialog while forced updates are disabled or the device is offline.
    if (activity.appUpdateViewModel.isForcedUpdateEnabled.value && !activity.connectivityViewModel.offline) {
        val dialog = activity.appUpdateViewModel.buildDisplayDialog(
            config?.upgradeResponse,
            config?.appUpdateInfo,
            activity.appUpdateLauncher
        )

        // buildDisplayDialog may return null; then nothing is shown. A forced update offers no way to only dismiss it.
        dialog?.let(activity::showAlertDialog)?.setCancelable(config?.upgradeResponse?.upgrade != UpgradeType.FORCE)
    }
}
