/*
 * Combines Play Core's in-app update manager with a Room DAO that stores device upgrade records
 * per user. requestUpdateWithResult checks for an update asynchronously and passes one of three
 * results to its callback. The AppUpdateInfo carried by UpdateAvailable is what startUpdate needs
 * to launch the immediate flow through the caller's ActivityResultLauncher. maybeResumeUpdate
 * queries again and relaunches the flow only when a developer-triggered update is already in
 * progress. The remaining methods forward directly to the DAO, keyed by user UUID.
 */
package com.galrotra.galrotra.purchase.data.repository

import android.content.Context

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.galrotra.galrotra.data.dao.room.DeviceUpgradeDaoRoom
import com.galrotra.galrotra.data.tables.room.DeviceUpgradeEntity
import com.galrotra.galrotra.update.PlayStoreUpdateResult

import kotlinx.coroutines.flow.Flow

class DeviceUpgradeRepository(
    val context: Context,
    private val deviceUpgradeDaoRoom: DeviceUpgradeDaoRoom
) {
    /**
     * Created once per repository from the given context and shared by all three update methods.
     */
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)

    /**
     * Asks Play Store whether an immediate update is available.
     */
    fun requestUpdateWithResult(onResult: (PlayStoreUpdateResult) -> Unit) {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // Both conditions must hold, so an update that allows only the flexible type is reported
        // as NoUpdateAvailable. Each call delivers exactly one result: one of two on success, or
        // CheckFailed on failure.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                onResult(PlayStoreUpdateResult.UpdateAvailable(appUpdateInfo))
            } else {
                onResult(PlayStoreUpdateResult.NoUpdateAvailable)
            }
        }.addOnFailureListener { exception ->
            onResult(PlayStoreUpdateResult.CheckFailed(exception))
        }
    }

    /**
     * Starts the Play Core immediate update flow.
     */
    fun startUpdate(
        appUpdateInfo: AppUpdateInfo,
        activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>
    ) {
        // Asset pack deletion is allowed only on this first launch; the resume path at
        // maybeResumeUpdate builds its options without it.
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            activityResultLauncher,
            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE)
                .setAllowAssetPackDeletion(true)
                .build()
        )
    }

    /**
     * Resumes an immediate update that is already in progress.
     */
    fun maybeResumeUpdate(activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>) {
        // If the query fails, or if no developer-triggered update is running, nothing is launched
        // and the caller gets no signal.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                appUpdateManager.startUpdateFlowForResult(
                    info,
                    activityResultLauncher,
                    AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                )
            }
        }
    }

    suspend fun upsertDeviceUpgradeDetails(deviceUpgradeEntity: DeviceUpgradeEntity) {
        deviceUpgradeDaoRoom.upsertDeviceUpgradeDetails(deviceUpgradeEntity)
    }

    fun getDeviceUpgradeDetails(userUUID: String): Flow<DeviceUpgradeEntity> {
        return deviceUpgradeDaoRoom.getDeviceUpgradeDetails(userUUID)
    }

    fun incrementLaunchCount(userUUID: String): Int {
        return deviceUpgradeDaoRoom.incrementLaunchCount(userUUID)
    }

    suspend fun clearDeviceUpgradeDetails(userUUID: String) {
        deviceUpgradeDaoRoom.clearDeviceUpgradeDetails(userUUID)
    }
}
