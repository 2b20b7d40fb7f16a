package com.galrotra.galrotra.update

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.utils.shouldRemindAboutAppUpdate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class AppUpdateDialogFragment : Hilt_AppUpdateDialogFragment() {

    @Inject
    lateinit var viewerRepository: ViewerRepository

    private var interactionListener: InteractionListener? = null

    /**
     * Lazy because requireContext() only works once attached; the first use is in onAttach, after
     * super.onAttach.
     */
    private val appUpdateManager: AppUpdateManager? by lazy {
        AppUpdateManagerFactory.create(requireContext())
    }

    /**
     * Lazy so that onStart and onStop register and unregister this same instance.
     */
    private val listener: InstallStateUpdatedListener by lazy {
        InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                // notify to install the update from the Play Store
                appUpdateDownloaded()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement InteractionListener, or attaching throws.
        if (context is InteractionListener) {
            interactionListener = context
        } else {
            throw RuntimeException(
                "$context must implement AppUpdateDialogFragment.InteractionListener"
            )
        }
        // This check runs on every attach and may prompt again whenever a reminder is due.
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            val activity = activity ?: return@addOnSuccessListener
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                // notify to install the update that has downloaded while in the background
                appUpdateDownloaded()
            } else if (context.shouldRemindAboutAppUpdate()) {
                // prompt for an available update when a reminder is due
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    // IMMEDIATE is used for employees when allowed. Everyone else gets FLEXIBLE,
                    // or IMMEDIATE when only that is allowed. Null means neither type is allowed,
                    // so no flow starts.
                    val appUpdateOptions = when {
                        // Use strict immediate updates for employees or when FLEXIBLE is not allowed, otherwise FLEXIBLE
                        appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) ->
                            if (viewerRepository.subscription?.isEmployee() == true ||
                                !appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                            ) {
                                AppUpdateType.IMMEDIATE
                            } else {
                                AppUpdateType.FLEXIBLE
                            }
                        appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) ->
                            AppUpdateType.FLEXIBLE
                        else -> null
                    }
                    appUpdateOptions?.let { updateType ->
                        // notifies user about an app update
                        appUpdateManager?.startUpdateFlowForResult(
                            appUpdateInfo,
                            updateType,
                            activity,
                            24 // request code
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is unregistered while stopped, so a download that finished then is caught
        // here.
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            // notify to install the update that has finished while the app was in the background
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateDownloaded()
            }
        }
    }

    /**
     * Registration is paired with onStop so the listener only fires while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        // notify to install the update when it finishes its download
        appUpdateManager?.registerListener(listener)
    }

    override fun onStop() {
        super.onStop()
        appUpdateManager?.unregisterListener(listener)
    }

    /**
     * completeUpdate runs only when the host invokes onInstall. With no listener attached, nothing
     * happens.
     */
    private fun appUpdateDownloaded() =
        interactionListener?.showAppUpdateReadyToInstall {
            appUpdateManager?.completeUpdate()
        }

    interface InteractionListener {
        fun showAppUpdateReadyToInstall(onInstall: () -> Unit)
    }

    companion object {
        /**
         * Returns a new instance when no fragment has this tag. Reuse works only if it was added
         * under the same tag.
         */
        fun getInstance(manager: FragmentManager): AppUpdateDialogFragment {
            return manager.findFragmentByTag("AppUpdateDialogFragment")
                    as? AppUpdateDialogFragment ?: AppUpdateDialogFragment()
        }
    }
}
