package com.galrotra.galrotra.update

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.galrotra.common.DisplayDialog
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.core.log.Log
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.core.ui.string.asStringWrapper
import com.galrotra.core.ui.string.wrap
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.data.tables.room.DeviceUpgradeEntity
import com.galrotra.galrotra.data.tables.room.toUpgradeResponse
import com.galrotra.galrotra.featureaccess.features.ForcedUpdateFeatureAccess
import com.galrotra.galrotra.purchase.data.repository.DeviceUpgradeRepository
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.retrofit.response.UpgradeResponse
import com.galrotra.galrotra.retrofit.response.UpgradeType
import com.galrotra.galrotra.utils.getDisplayDate
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

@HiltViewModel
class AppUpdateViewModel @Inject constructor(
    private val deviceUpgradeRepository: DeviceUpgradeRepository,
    private val xgpsV1: XgpsAPI,
    private val connectivityUtils: ConnectivityUtils,
    private val userRepository: UserRepository,
    private val forcedUpdateFeatureAccess: ForcedUpdateFeatureAccess,
    @IODispatcher private val ioDispatcher: CoroutineDispatcher,
    @ApplicationContext private val appContext: Context,
) : ViewModel() {

    private val _appUpdateInfo = MutableStateFlow<AppUpdateInfoUpgradeResponseConfig?>(null)
    val appUpdateInfo = _appUpdateInfo.asStateFlow()

    /**
     * The user is read once at construction and reused by every check below.
     */
    private val userInfo = userRepository.currentUser

    val isForcedUpdateEnabled = MutableStateFlow(false)

    /**
     * Construction starts both the feature-access read and the local upgrade check. The two run
     * independently.
     */
    init {
        viewModelScope.launch {
            observeForcedUpdateFeatureAccess()
        }
        checkLocalUpgradePrompt()
    }

    /**
     * Observes the feature access for forced update
     */
    suspend fun observeForcedUpdateFeatureAccess() {
        // Only the first emitted value is read, and later emissions don't update
        // isForcedUpdateEnabled. A flow that completes empty gives false.
        val hasFeatureAccess = forcedUpdateFeatureAccess.hasFeatureAccess.firstOrNull()
        Log.d("Forced Update Feature Access enabled: $hasFeatureAccess")
        isForcedUpdateEnabled.emit(hasFeatureAccess == true)
    }

    /**
     * Sets UI state update.
     */
    fun setAppUpdateInfo(
        appUpdateInfo: AppUpdateInfo?,
        upgradeResponse: UpgradeResponse?,
        isRemote: Boolean,
    ) {
        // This replaces the whole state, including isRemote, rather than merging with the previous
        // value.
        _appUpdateInfo.update {
            AppUpdateInfoUpgradeResponseConfig(
                appUpdateInfo,
                upgradeResponse,
                isRemote,
            )
        }
    }

    /**
     * Clears UI state update.
     */
    fun clearAppUpdateInfo() {
        _appUpdateInfo.value = null
    }

    /**
     * Checks the local device upgrade details to see if an upgrade is required.
     */
    fun checkLocalUpgradePrompt() {
        // When offline, nothing is checked and the current UI state is kept.
        if (connectivityUtils.online) {
            Log.d("Checking for ONX local upgrade prompt")
            viewModelScope.launch {
                try {
                    withContext(ioDispatcher) {
                        // With no current user, the empty ID is used as the key.
                        val userUUID = userInfo?.userId ?: ""
                        val deviceUpgradeDetails = deviceUpgradeRepository.getDeviceUpgradeDetails(userUUID).firstOrNull()
                        val upgradeResponse = UpgradeResponse.upgradeTypeFromString(deviceUpgradeDetails?.upgrade)
                        if (upgradeResponse == UpgradeType.FORCE || upgradeResponse == UpgradeType.SUGGEST) {
                            // The remote check runs only through onContinueToRemote, which means
                            // it is skipped whenever this local result sets the dialog state.
                            deviceUpgradeRepository.requestUpdateWithResult { updateResult ->
                                handleUpdateResult(
                                    result = updateResult,
                                    upgradeResponse = deviceUpgradeDetails?.toUpgradeResponse(),
                                    isRemote = false,
                                    onContinueToRemote = { checkOnxUpgradePrompt() },
                                )
                            }
                        } else {
                            // With no active local directive, the server is asked directly.
                            checkOnxUpgradePrompt()
                        }
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the generic catch below doesn't swallow it and
                    // the coroutine can stop normally.
                    throw e
                } catch (e: Exception) {
                    Log.e("Failed to fetch local forced upgrade info", e)
                    // Any failure clears the UI state, so no dialog is shown from stale data.
                    _appUpdateInfo.value = null
                }
            }
        }
    }

    /**
     * Returns the max launches; `FORCE` upgrades default to 0 when none is given.
     */
    fun getMaxLaunches(isForcedUpgrade: Boolean, maxLaunches: Int?): Int? {
        // For a FORCE directive with no max, the result is 0, so only the date gates the dialog.
        // Non-FORCE values pass through unchanged, including null.
        return if (isForcedUpgrade) maxLaunches ?: 0 else maxLaunches
    }

    /**
     * Returns the last use date, which defaults to now for `FORCE` upgrades without one.
     */
    fun getLastUseDate(isForcedUpgrade: Boolean, lastUseDate: Date?): Date? {
        // A FORCE directive without a date is stored with the current time.
        return if (isForcedUpgrade && lastUseDate == null) Date() else lastUseDate
    }

    /**
     * A `FORCE` dialog is shown once the last use date has passed and the launch limit is reached.
     */
    fun shouldShowForceUpgradeDialog(upgradeResponse: UpgradeResponse?): Boolean {
        // Anything other than a FORCE directive never produces the forced dialog.
        if (upgradeResponse == null || upgradeResponse.upgrade != UpgradeType.FORCE) {
            return false
        }
        val lastUseDate = upgradeResponse.lastUseDate
        // The dialog stays hidden until now is strictly after lastUseDate. A null date never
        // blocks it.
        if (lastUseDate != null && Date() <= lastUseDate) {
            return false
        }
        // A missing launchCount or maxLaunches counts as 0, so with neither set the dialog shows
        // as soon as the date check passes. For example, launchCount 2 with maxLaunches 3 gives
        // false, and 3 with 3 gives true.
        return (upgradeResponse.launchCount ?: 0) >= (upgradeResponse.maxLaunches ?: 0)
    }

    fun shouldResetLaunchCount(isUpgradeChanged: Boolean, isLastUseDateChanged: Boolean): Boolean {
        return isUpgradeChanged || isLastUseDateChanged
    }

    /**
     * Constructs a [DeviceUpgradeEntity] from the given [upgradeInfo], which is returned from the server as an [UpgradeResponse].
     */
    fun createDeviceUpgradeEntity(userId: String?, upgradeInfo: UpgradeResponse?, launchCount: Int): DeviceUpgradeEntity {
        val userUUID = userId ?: ""
        val upgradeType = upgradeInfo?.upgrade?.name
        val reason = upgradeInfo?.reason
        // Names are compared because the entity stores the upgrade type as a string.
        val lastUseDate = getLastUseDate(upgradeType == UpgradeType.FORCE.name, upgradeInfo?.lastUseDate)
        val maxLaunches = getMaxLaunches(upgradeType == UpgradeType.FORCE.name, upgradeInfo?.maxLaunches)
        return DeviceUpgradeEntity(userUUID, upgradeType, reason, lastUseDate, maxLaunches, launchCount)
    }

    /**
     * Checks the remote ONX API for an upgrade directive and updates the app update UI state.
     */
    fun checkOnxUpgradePrompt() {
        // When offline, nothing is checked and the current UI state is kept.
        if (connectivityUtils.online) {
            Log.d("Checking for ONX remote upgrade prompt")
            viewModelScope.launch {
                try {
                    withContext(ioDispatcher) {
                        // Hits the ONX server for the forced upgrade info
                        val upgradeInfo = xgpsV1.getForcedUpgrade().body()

                        // Gets the device upgrade details stored in the local Room db.
                        val userUUID = userInfo?.userId ?: ""
                        val localDeviceUpgradeDetails = deviceUpgradeRepository.getDeviceUpgradeDetails(userUUID)

                        // Checks if the upgrade type or lastUseDate have been updated by the server.
                        val isUpgradeDirectiveChanged = upgradeInfo?.upgrade?.name != localDeviceUpgradeDetails.firstOrNull()?.upgrade
                        val isLastUseDateChanged = (upgradeInfo?.lastUseDate != null || upgradeInfo?.upgrade != UpgradeType.FORCE) && upgradeInfo?.lastUseDate != localDeviceUpgradeDetails.firstOrNull()?.lastUseDate
                        // A changed directive or lastUseDate starts the launch count again at 0.
                        // Otherwise the stored count carries over, or 0 if nothing is stored.
                        val shouldResetLaunchCount = shouldResetLaunchCount(isUpgradeDirectiveChanged, isLastUseDateChanged)

                        // Sets the launch count to 0 if upgrade directive or lastUseDate has changed.
                        val launchCount = if (shouldResetLaunchCount) 0 else localDeviceUpgradeDetails.firstOrNull()?.launchCount ?: 0
                        // The entity is saved before the Play Store check and for every response
                        // type, including a null body. This keeps the stored directive matching
                        // the latest server reply.
                        val upgradeDetails = createDeviceUpgradeEntity(userUUID, upgradeInfo, launchCount)

                        // Inserts or updates the upgrade details in the local Room db.
                        deviceUpgradeRepository.upsertDeviceUpgradeDetails(upgradeDetails)

                        Log.d("upgradeInfo: $upgradeInfo")
                        // If a user should be recommended an upgrade, check the Play Store for an update and set the UI state.
                        if (upgradeInfo?.upgrade == UpgradeType.FORCE || upgradeInfo?.upgrade == UpgradeType.SUGGEST) {
                            deviceUpgradeRepository.requestUpdateWithResult { updateResult ->
                                handleUpdateResult(
                                    result = updateResult,
                                    upgradeResponse = upgradeInfo,
                                    isRemote = true,
                                    onContinueToRemote = null,
                                )
                            }
                        }
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the generic catch below doesn't swallow it and
                    // the coroutine can stop normally.
                    throw e
                } catch (e: Exception) {
                    Log.e("Failed to fetch remote forced upgrade info", e)
                    // Any failure clears the UI state, so no dialog is shown from stale data.
                    _appUpdateInfo.value = null
                }
            }
        }
    }

    fun startAppUpdate(
        appUpdateInfo: AppUpdateInfo?,
        activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>,
    ) {
        // A null info makes this a no-op, so a dialog button with no store info does nothing.
        appUpdateInfo?.let {
            deviceUpgradeRepository.startUpdate(it, activityResultLauncher)
        }
    }

    /**
     * Check if there is a pending update that needs to be resumed.
     */
    fun maybeResumeAppUpdate(
        activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>,
    ) {
        deviceUpgradeRepository.maybeResumeUpdate(activityResultLauncher)
    }

    /**
     * Increments the app launch count for the given user, then calls [onDone].
     */
    fun incrementLaunchCount(userUUID: String, onDone: (() -> Unit)? = null) {
        viewModelScope.launch {
            withContext(ioDispatcher) {
                deviceUpgradeRepository.incrementLaunchCount(userUUID)
            }
            onDone?.invoke()
        }
    }

    /**
     * Clears a stale upgrade directive from the local database.
     * Called when there is a directive but no update is available in the Play Store. [onDone] runs once it is cleared.
     */
    fun clearStaleUpgradeDirective(userUUID: String, onDone: (() -> Unit)? = null) {
        viewModelScope.launch {
            withContext(ioDispatcher) {
                deviceUpgradeRepository.clearDeviceUpgradeDetails(userUUID)
            }
            onDone?.invoke()
        }
    }

    /**
     * Shared result-handling logic for the update result callback.
     * Used by both [checkLocalUpgradePrompt] and [checkOnxUpgradePrompt].
     */
    fun handleUpdateResult(
        result: PlayStoreUpdateResult,
        upgradeResponse: UpgradeResponse?,
        isRemote: Boolean,
        onContinueToRemote: (() -> Unit)? = null,
    ) {
        when (result) {
            is PlayStoreUpdateResult.UpdateAvailable -> {
                // SUGGEST always shows the dialog when an update exists. FORCE shows it only once
                // its date and launch thresholds are met.
                if (upgradeResponse?.upgrade == UpgradeType.SUGGEST || shouldShowForceUpgradeDialog(upgradeResponse)) {
                    // Update available and directive still active - show dialog
                    setAppUpdateInfo(result.appUpdateInfo, upgradeResponse, isRemote = isRemote)
                } else {
                    // Forced upgrade threshold not reached yet; count this launch and continue to the remote check
                    val userUUID = userInfo?.userId ?: ""
                    // The launch is counted only when a FORCE directive is still below its
                    // threshold, then the flow moves on to the remote check.
                    incrementLaunchCount(userUUID, onContinueToRemote)
                }
            }

            is PlayStoreUpdateResult.NoUpdateAvailable -> {
                Log.w("Upgrade directive but no Play Store update available. Clearing.")
                val userUUID = userInfo?.userId ?: ""
                // The directive is cleared because the store has nothing to install. The remote
                // check that follows may store a fresh one.
                clearStaleUpgradeDirective(userUUID = userUUID, onDone = onContinueToRemote)
            }

            is PlayStoreUpdateResult.CheckFailed -> {
                // No state changes and the remote check doesn't continue, so any earlier UI state
                // is left as it was.
                Log.e("Play Store check failed", result.error)
            }
        }
    }

    /**
     * The builder method returns a configured [DisplayDialog] for the upgrade prompt.
     */
    fun buildDisplayDialog(
        upgradeResponse: UpgradeResponse?,
        appUpdateInfo: AppUpdateInfo?,
        appUpdateLauncher: ActivityResultLauncher<IntentSenderRequest>,
    ): DisplayDialog? = when (upgradeResponse?.upgrade) {
        // Both "later" and the neutral action clear the UI state, which hides the prompt until the
        // next check sets it again.
        UpgradeType.SUGGEST -> {
            DisplayDialog(
                title = R.string.device_upgrade_title.asStringWrapper(),
                message = buildSuggestedUpgradeReason(upgradeResponse),
                positiveButton = R.string.device_upgrade_update.asStringWrapper(),
                negativeButton = R.string.device_upgrade_later.asStringWrapper(),
                positiveButtonAction = {
                    startAppUpdate(appUpdateInfo, appUpdateLauncher)
                },
                neutralButtonAction = {
                    clearAppUpdateInfo()
                },
                negativeButtonAction = {
                    clearAppUpdateInfo()
                },
            )
        }

        // There is no cancel button, and every button callback starts the update, so this dialog
        // offers no path that only dismisses it.
        UpgradeType.FORCE -> {
            DisplayDialog(
                title = R.string.device_upgrade_title.asStringWrapper(),
                message = buildForcedUpgradeReason(upgradeResponse),
                positiveButton = R.string.device_upgrade_update.asStringWrapper(),
                negativeButton = null,
                positiveButtonAction = {
                    startAppUpdate(appUpdateInfo, appUpdateLauncher)
                },
                neutralButtonAction = {
                    startAppUpdate(appUpdateInfo, appUpdateLauncher)
                },
                negativeButtonAction = {
                    startAppUpdate(appUpdateInfo, appUpdateLauncher)
                },
            )
        }

        else -> {
            Log.d("No updates available")
            null
        }
    }

    /**
     * Builds a formatted reason string for SUGGESTED app updates.
     */
    fun buildSuggestedUpgradeReason(upgradeResponse: UpgradeResponse?): StringWrapper {
        val reasonBuilder = mutableListOf<String>()
        // A blank or missing reason falls back to the generic text.
        val reasonText = upgradeResponse?.reason?.takeIf { it.isNotBlank() }
        reasonBuilder.add(reasonText ?: appContext.getString(R.string.device_upgrade_suggested_generic_reason))
        upgradeResponse?.lastUseDate?.let {
            reasonBuilder.add(appContext.getString(R.string.device_upgrade_last_use_date, it.getDisplayDate()))
        }
        // Each part of the reason appears on its own line.
        return reasonBuilder.joinToString("\n").wrap()
    }

    /**
     * Builds a formatted reason string for FORCED app updates.
     */
    fun buildForcedUpgradeReason(upgradeResponse: UpgradeResponse?): StringWrapper {
        val reasonBuilder = mutableListOf<String>()
        val reasonText = upgradeResponse?.reason?.takeIf { it.isNotBlank() }
        reasonBuilder.add(reasonText ?: appContext.getString(R.string.device_upgrade_forced_generic_reason))
        upgradeResponse?.lastUseDate?.let {
            reasonBuilder.add(appContext.getString(R.string.device_upgrade_last_use_date, it.getDisplayDate()))
        }
        upgradeResponse?.maxLaunches?.let {
            reasonBuilder.add(
                appContext.resources.getQuantityString(
                    R.plurals.device_upgrade_max_launch_warning,
                    maxOf(0, it - (upgradeResponse.launchCount ?: 0)),
                ),
            )
        }
        return reasonBuilder.joinToString("\n").wrap()
    }
}
