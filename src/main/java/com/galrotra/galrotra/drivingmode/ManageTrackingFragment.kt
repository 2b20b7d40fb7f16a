package com.galrotra.galrotra.drivingmode

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.units.Kilometer
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomnavigation.BottomNavigationChildFragment
import com.galrotra.galrotra.tracks.TrackService
import com.galrotra.galrotra.tracks.TrackState
import com.galrotra.galrotra.tracks.TrackViewModel
import com.galrotra.galrotra.utils.getDefaultPreferences
import com.galrotra.galrotra.utils.locationPermissionFragment
import com.galrotra.galrotra.utils.loadLocationPermissionFragment
import com.galrotra.galrotra.utils.showAlertDialog
import javax.inject.Inject
import timber.log.Timber
import kotlin.math.roundToInt

/**
 * Base [Fragment] which provides methods to start/stop/pause/resume track recording.
 */
abstract class ManageTrackingFragment<T : ViewBinding> : BottomNavigationChildFragment<T>() {

    /*
        analytics
     */
    @Inject
    lateinit var send: SendAnalyticsEventUseCase

    /*
        view model
     */
    protected val trackViewModel: TrackViewModel by activityViewModels()

    private var pendingCrudOriginValue: String? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This loads the fragment that startTrackService later looks up through
        // getLocationPermissionFragment.
        loadLocationPermissionFragment()
    }

    /**
     * Checks whether the GPS is enabled
     */
    fun gpsEnabled() = context?.getSystemService(Context.LOCATION_SERVICE)?.let { it as? LocationManager }
        ?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false

    /**
     * If battery saver mode is on, show a dialog letting the user know the app is going to drain
     * their battery and pass them to the appropriate system battery saver settings interface if
     * they want. Otherwise the track is started right away.
     */
    private fun maybeStartTrack(crudOrigin: AnalyticsEvent.MarkupCrudOrigin) {
        val powerManager = activity?.getSystemService(Context.POWER_SERVICE) as? PowerManager
        // if battery saver mode is on AND the user has requested to see the dialog before track start, we need to
        // show the battery saver dialog before starting the track
        val powerSaverModeOn = powerManager?.isPowerSaveMode ?: false
        val preferences = context?.getDefaultPreferences()
        // The preference defaults to true, so the dialog shows while battery saver is on until the
        // user opts out with the neutral button's checkbox. Without preferences, the track starts
        // directly.
        if (preferences != null
            && powerSaverModeOn
            && preferences.getBoolean(getString(R.string.pref_show_battery_saver_dialog_before_track), true)
        ) {
            showBatterySaverDialog(crudOrigin)
        } else {
            startTrackService(crudOrigin)
        }
    }

    /**
     * Precondition check to ensure the GPS is enabled before starting a track. If the GPS is not
     * enabled, it brings up a dialog for the user to go into the GPS settings to enable it.
     */
    fun onStartTrackingClick(crudOrigin: AnalyticsEvent.MarkupCrudOrigin) {
        // GPS is checked before battery saver, so the battery dialog only appears once GPS is on.
        if (gpsEnabled()) {
            maybeStartTrack(crudOrigin)
        } else {
            showGPSRequiredDialog(crudOrigin)
        }
    }

    /**
     * Stop the track recording and analytics of distance recorded
     */
    fun onStopTrackingClick(): Boolean {
        // A paused track already had its service stopped by onPauseTrackingClick, so only a
        // running track needs stopService here. A false result returns early and leaves the view
        // model state unchanged.
        if (trackViewModel.trackState.value !is TrackState.Paused) {
            val intent = activity?.let { Intent(it, TrackService::class.java) } ?: return false
            if (activity?.stopService(intent) == false) {
                return false
            }
        }
        trackViewModel.stopTrack()
        val distanceKmDouble = trackViewModel
            .getTrackDistanceInKilometers()
            ?: return true
        // For example, 1.2346 km becomes 1234.6 m, which roundToInt sends as 1235.
        val distanceMetersInt = Kilometer(distanceKmDouble)
            .toMeters()
            .toDistance(DistanceUnit.METER)
            .roundToInt()
        send.invoke(
            AnalyticsEvent.StoppedTrack(
                trackId = (trackViewModel.trackState.value as? TrackState.Stopped)?.generatedTrack?.uuid,
                distanceMeters = distanceMetersInt,
            ),
        )
        return true
    }

    /**
     * Pause the track recording and analytics of distance recorded
     */
    fun onPauseTrackingClick(): Boolean {
        val intent = activity?.let { Intent(it, TrackService::class.java) }
        // The view model is paused only if the service was actually stopped; otherwise the state
        // stays as it is and false is returned.
        if (activity?.stopService(intent) == true) {
            trackViewModel.pauseTrack()
            val distanceKmDouble = trackViewModel
                .getTrackDistanceInKilometers()
                ?: return true
            val distanceMetersInt = Kilometer(distanceKmDouble)
                .toMeters()
                .toDistance(DistanceUnit.METER)
                .roundToInt()
            send.invoke(
                AnalyticsEvent.PausedTrack(
                    distanceMeters = distanceMetersInt,
                ),
            )
            return true
        }
        return false
    }

    /**
     * Resume tracking from the pause state with analytics
     */
    fun onResumeTrackingClick(): Boolean {
        // startService returns null when the service could not be started. In that case
        // resumeTrack is skipped, so the view model never shows a resumed track without a running
        // service.
        return activity?.startService(Intent(activity, TrackService::class.java))?.let {
            trackViewModel.resumeTrack()
            send.invoke(
                AnalyticsEvent.ResumedTrack(),
            )
            true
        } ?: kotlin.run {
            Timber.e("Failed to start TrackService for resume!")
            false
        }
    }

    private fun showGPSRequiredDialog(crudOrigin: AnalyticsEvent.MarkupCrudOrigin) {
        showAlertDialog(
            title = R.string.gps_required_title,
            message = R.string.gps_required_message,
            positiveButton = R.string.gps_required_button,
            negativeButton = android.R.string.cancel,
            positiveButtonAction = { requestEnableGps(crudOrigin) },
        )
    }

    /**
     * Verify permissions are still valid before attempting to start the [TrackService]
     */
    private fun startTrackService(crudOrigin: AnalyticsEvent.MarkupCrudOrigin) {
        // When no permission fragment is found, nothing happens. startTrack, the analytics event
        // and onTrackingStarted all run only after startService returns non-null.
        locationPermissionFragment?.doWithLocationPermissions {
            activity?.startService(Intent(activity, TrackService::class.java))?.let {
                trackViewModel.startTrack(crudOrigin)
                send.invoke(
                    AnalyticsEvent.StartedTrack(
                        crudOrigin,
                    ),
                )

                onTrackingStarted()
            }
        }
    }

    /**
     * This is a hook with a default no-op. It is called only after the service starts and
     * startTrack has run.
     */
    open fun onTrackingStarted() { }

    fun requestEnableGps(crudOrigin: AnalyticsEvent.MarkupCrudOrigin) {
        val intent = Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // Request code 20 must match the branch in onActivityResult, which reads the stored origin back.
        pendingCrudOriginValue = crudOrigin.value
        intent.putExtra("CONTENT_CRUD_ORIGIN", crudOrigin.value)
        // request code 20 identifies the return from the location settings screen
        startActivityForResult(intent, 20)
    }

    /**
     * This dialog will ask the user whether they would like to change their power settings or
     * continue with driving mode without changing their power settings.
     */
    private fun showBatterySaverDialog(crudOrigin: AnalyticsEvent.MarkupCrudOrigin) =
        showAlertDialog(
            title = R.string.battery_saver_dialog_title,
            message = R.string.battery_saver_dialog_message,
            positiveButton = R.string.battery_saver_positive_button,
            negativeButton = R.string.battery_saver_negative_button,
            neutralButton = R.string.battery_saver_neutral_button,
            positiveButtonAction = {
                try {
                    val intent = when {
                        // On Samsung devices the intent targets a package rather than the standard
                        // battery saver action. If no activity resolves it, startActivity throws,
                        // and the catch opens the general settings screen instead.
                        !Build.MANUFACTURER.equals("samsung", ignoreCase = true) -> {
                            Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS)
                        }
                        Build.MANUFACTURER.equals("samsung", ignoreCase = true) -> {
                            Intent(Intent.ACTION_VIEW).apply { setPackage("com.samsung.android.lool") }
                        }
                        else -> {
                            Intent().apply {
                                @Suppress("DEPRECATION")
                                component = ComponentName("com.android.settings", "com.android.settings.Settings\$BatterySaverSettingsActivity")
                            }
                        }
                    }
                    startActivity(intent)
                } catch (e: Exception) {
                    startActivity(Intent(Settings.ACTION_SETTINGS))
                }
            },
            neutralButtonAction = { checkboxValue ->
                // only save to preferences if checkbox is "true" and checked
                if (checkboxValue == true) {
                    val preferencesEditor = context?.getDefaultPreferences()?.edit()
                    preferencesEditor
                        ?.putBoolean(
                            getString(R.string.pref_show_battery_saver_dialog_before_track),
                            false,
                        )
                        ?.apply()
                }
                startTrackService(crudOrigin)
            },
            checkboxText = getString(R.string.battery_saver_checkbox),
        )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            20 -> {
                // If GPS is still off on return, nothing happens and the dialog is not shown
                // again.
                if (gpsEnabled()) {
                    val originValue = pendingCrudOriginValue
                    // A missing or unrecognised origin falls back to TRACK_TRACKING.
                    val crudOrigin = if (originValue == null) {
                        AnalyticsEvent.MarkupCrudOrigin.TRACK_TRACKING
                    } else {
                        AnalyticsEvent.MarkupCrudOrigin.fromString(originValue)
                            ?: AnalyticsEvent.MarkupCrudOrigin.TRACK_TRACKING
                    }
                    maybeStartTrack(crudOrigin)
                }
            }
        }
    }

    companion object
}
