/*
 * Gates work on the device's location behind two checks: the runtime location permission and an
 * enabled location provider. doWithLocationPermissions hands ONXPermissionManager a set of
 * callbacks that continue to the caller's action, show a dialog or record a denial. Dialog results
 * come back through the two listener methods and may launch a settings screen. On return,
 * onActivityResult checks the permission and providers again. The one-shot onPermissionGranted
 * hook is run and then cleared whenever both checks pass, so it fires at most once per assignment.
 */
package com.galrotra.galrotra.location

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.dialogs.ChoiceDialogFragment
import com.galrotra.galrotra.dialogs.MessageDialogFragment
import com.galrotra.galrotra.permissions.ONXPermissionManager
import com.galrotra.galrotra.tooltipbubbles.TooltipBubbleViewModel
import com.galrotra.galrotra.utils.doesGPSProviderExist
import com.galrotra.galrotra.utils.isAirplaneModeEnabled
import com.galrotra.galrotra.utils.isGpsLocationProviderEnabled
import com.galrotra.galrotra.utils.isNetworkLocationProviderEnabled
import com.galrotra.galrotra.utils.showAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * Hilt fills the injected send field through the base class; the two listener interfaces receive
 * results from the dialogs that this fragment adds to its childFragmentManager.
 */
@AndroidEntryPoint(Fragment::class)
class LocationPermissionFragment : Hilt_LocationPermissionFragment(), ChoiceDialogFragment.OnChoiceDialogFragmentInteractionListener,
    MessageDialogFragment.OnMessageDialogFragmentInteractionListener {
    /**
     * One-shot hook: every place that invokes it sets it back to null right after, so a later
     * success does not repeat it.
     */
    var onPermissionGranted: (() -> Unit)? = null
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    private val tooltipBubbleViewModel: TooltipBubbleViewModel by activityViewModels()

    @Inject
    lateinit var send: SendAnalyticsEventUseCase
    /**
     * Built lazily on first access, so the manager is not requested until a permission method or
     * the isLocationPermissionGranted getter is used.
     */
    val permissionManager by lazy { ONXPermissionManager.getInstance(this) }

    /**
     * The manager chooses which callback runs; every callback first makes sure the device has a
     * GPS provider and otherwise falls back to the one-time no-GPS alert.
     */
    fun doWithLocationPermissions(onGranted: () -> Unit) {
        permissionManager.executeWithPermission(
            this,
            ONXPermissionManager.Permission.LOCATION,
            callbacks = object : ONXPermissionManager.Callbacks {

                override fun onGranted() {
                    val currentActivity = activity
                    // activity is null once the fragment is detached, and that case takes the
                    // no-GPS branch.
                    if (currentActivity != null && doesGPSProviderExist(currentActivity)) {
                        if (checkLocationServices()) {
                            // The stored hook runs before this call's onGranted, and is cleared
                            // first so the caller's action cannot re-enter it.
                            onPermissionGranted?.invoke()
                            onPermissionGranted = null
                            onGranted()
                        } else {
                            // Dialog tag 1: turn on location services
                            val dialog = ChoiceDialogFragment.newInstance(
                                1,
                                getString(R.string.location_services_title),
                                getString(R.string.location_services_message),
                                getString(R.string.location_services_positive_button),
                                getString(R.string.location_services_negative_button)
                            )
                            // commitAllowingStateLoss lets the dialog be added after the host has
                            // saved its state without throwing, at the cost of the dialog possibly
                            // not being restored.
                            childFragmentManager.beginTransaction()
                                .add(dialog, "ChoiceDialogFragment")
                                .commitAllowingStateLoss()
                        }
                    } else {
                        showNoGPSDialog()
                    }
                }

                // Closing this tag-2 dialog reaches onMessageDialogFragmentClosed, which passes
                // control back to the manager.
                override fun showRationale() {
                    val currentActivity = activity
                    if (currentActivity != null && doesGPSProviderExist(currentActivity)) {
                        // Dialog tag 2: location permission rationale
                        val dialog = MessageDialogFragment.newInstance(
                            2,
                            getString(R.string.location_rationale_title),
                            getString(R.string.location_rationale_message),
                            getString(R.string.location_rationale_button)
                        )
                        childFragmentManager.beginTransaction()
                            .add(dialog, "MessageDialogFragment")
                            .commitAllowingStateLoss()
                    } else {
                        showNoGPSDialog()
                    }
                }

                // The DENIED analytics event is sent before the GPS check, so it is recorded even
                // on devices without GPS.
                override fun onDeniedForever() {
                    send(
                        AnalyticsEvent.LocationPermissionRequestedEvent(
                            AnalyticsEvent.LocationPermissionRequestedEvent.Status.DENIED,
                            AnalyticsEvent.LocationPermissionRequestedEvent.LocationPrecision.NONE
                        )
                    )
                    val currentActivity = activity
                    if (currentActivity != null && doesGPSProviderExist(currentActivity)) {
                        // Dialog tag 3: prompt to open app settings after "never ask again"
                        val dialog = ChoiceDialogFragment.newInstance(
                            3,
                            getString(R.string.location_permission_choice_title),
                            getString(R.string.location_permission_choice_message),
                            getString(R.string.location_permission_choice_positive_button),
                            getString(R.string.location_permission_choice_negative_button)
                        )
                        childFragmentManager.beginTransaction()
                            .add(dialog, "ChoiceDialogFragment")
                            .commitAllowingStateLoss()
                    } else {
                        showNoGPSDialog()
                    }
                    // Runs on both branches, so the tooltip state learns of the denial whichever
                    // dialog is shown.
                    tooltipBubbleViewModel.locationPermissionDenied()
                }

                private fun showNoGPSDialog() {
                    // Exact comparison with false: a null value skips the alert as well as true
                    // does, and shownNoGpsModal marks it so it appears once.
                    if (mainActivityViewModel.haveShownNoGpsModal.value == false) {
                        showAlertDialog(
                            R.string.no_gps_on_device_title,
                            R.string.no_gps_on_device_message,
                            R.string.location_services_positive_button
                        )
                        mainActivityViewModel.shownNoGpsModal()
                    }
                }
            }
        )
    }

    /**
     * Asks the system only when the state is unknown or already granted; a known denial returns
     * silently, with no prompt, dialog or callback.
     */
    fun doWithLocationPermissionsButDontAskAgain(onGranted: () -> Unit) {
        val permission = ONXPermissionManager.Permission.LOCATION
        // Refreshes the manager's stored state so that the two checks below see the current
        // permission.
        permissionManager.checkPermission(this, permission)
        if (permissionManager.isPermissionUnknown(permission) || permissionManager.isPermissionGranted(permission)) {
            doWithLocationPermissions(onGranted)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the system result so the manager can pick which of the callbacks above to run.
        permissionManager.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun onMessageDialogFragmentClosed(dialogTag: Int) {
        // Only tag 2 maps to a permission code; any other tag gives null and nothing happens.
        hashMapOf(2 to ONXPermissionManager.Permission.LOCATION.code)[dialogTag]?.let {
            permissionManager.onRationaleDialogFragmentClosed(this, it)
        }
    }

    /**
     * These tags match the ones passed to newInstance above. Tag 1 opens location source settings
     * with request code 1, and tag 3 opens this app's settings page with request code 0. onActivityResult
     * dispatches on those request codes.
     */
    override fun onChoiceDialogFragmentClosed(dialogTag: Int, confirmed: Boolean, passedArguments: Bundle?) {
        when (dialogTag) {
            1 -> if (confirmed) {
                startActivityForResult(
                    Intent(
                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    ),
                    1
                )
            }

            // Opens this package's details page through a package: URI built from the context's
            // package name.
            3 -> if (confirmed) {
                startActivityForResult(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)), 0
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        /**
         * Coming back from assorted settings.
         * Attempt to check if the permission has been granted.
         */
        when (requestCode) {
            // Returning from the application settings screen
            0 -> {
                // Inside run, this refers to the manager, hence the qualified
                // this@LocationPermissionFragment for the fragment.
                permissionManager.run {
                    checkPermission(this@LocationPermissionFragment, ONXPermissionManager.Permission.LOCATION)
                    if (isPermissionGranted(ONXPermissionManager.Permission.LOCATION)) {
                        // Both checks must pass here; with the permission granted but providers
                        // still off, the hook stays pending.
                        if (checkLocationServices()) {
                            onPermissionGranted?.invoke()
                            onPermissionGranted = null
                        }
                    }
                }
            }
            // Returning from the location source settings screen
            1 -> {
                // Only providers are rechecked here, because this screen is reached after the
                // permission was granted.
                if (checkLocationServices()) {
                    onPermissionGranted?.invoke()
                    onPermissionGranted = null
                }
            }
        }
    }

    /**
     * Returns true if GPS is on, or if the network provider is on and airplane mode is off.
     * Example: GPS off, network on, airplane on gives false || (true && false) = false.
     */
    fun checkLocationServices(): Boolean {
        var gpsIsEnabled = false
        var networkIsEnabled = false

        // Each probe has its own try, so one failure does not cancel the other; a thrown
        // exception, including requireActivity on a detached fragment, counts as disabled.
        try {
            gpsIsEnabled = isGpsLocationProviderEnabled(requireActivity())
        } catch (ex: Exception) {
            Timber.e(ex)
        }

        try {
            networkIsEnabled = isNetworkLocationProviderEnabled(requireActivity()) && !isAirplaneModeEnabled(requireActivity())
        } catch (ex: Exception) {
            Timber.e(ex)
        }

        return gpsIsEnabled || networkIsEnabled
    }

    /**
     * Reads the manager's stored state without refreshing it, unlike the checkPermission calls
     * above.
     */
    val isLocationPermissionGranted: Boolean
        get() = permissionManager.isPermissionGranted(ONXPermissionManager.Permission.LOCATION)

    companion object {
        fun getInstance(manager: FragmentManager): LocationPermissionFragment {
            // Reuses a fragment registered under the tag "LocationPermissionFragment"; otherwise
            // it returns a new instance without adding it to the manager.
            return (manager.findFragmentByTag("LocationPermissionFragment") as? LocationPermissionFragment) ?: newInstance()
        }

        fun newInstance() = LocationPermissionFragment()
    }
}
