/*
 * Forwards each app update config to handleAppUpdateConfig; collectLatest cancels an unfinished
 * earlier handling.
 */
package com.galrotra.galrotra

import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectAppUpdateInfo(activity: MainActivity) {
    activity.appUpdateViewModel.appUpdateInfo.collectLatest {
        handleAppUpdateConfig(activity, it)
    }
}
