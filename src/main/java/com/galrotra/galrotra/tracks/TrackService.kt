/*
 * Records a track while the repository's track state is Started or Resumed. onStartCommand calls
 * setupCode, which builds a GPS manager, starts location updates, launches a coroutine in the
 * injected scope that passes every emitted location to handleOnLocationChanged, and posts an
 * ongoing foreground notification. Fixes less accurate than an adaptive threshold are skipped.
 * Accepted fixes are saved as trackpoints and sent as telemetry. The skip and accept counters and
 * the threshold are mutable state shared by handleOnLocationChanged, saveCurrentUserLocation and
 * setMinAccuracy. onDestroy cancels the collection, stops updates and removes the notification.
 */
package com.galrotra.galrotra.tracks

import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.galrotra.location.OnXGpsLocationManagerImpl
import com.galrotra.location.di.OnxGpsLocationManagerFactory
import com.galrotra.markups.data.entity.TrackpointDto
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.telemetry.TelemetryClient
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * This service collects [Location] info while a track is started or resumed, saves it as
 * trackpoints and sends it to [TelemetryClient].
 */
@AndroidEntryPoint(Service::class)
class TrackService : Hilt_TrackService() {

    @Inject lateinit var trackRepository: TrackRepository
    @Inject lateinit var viewScope: CoroutineScope
    @Inject lateinit var telemetryClient: TelemetryClient
    @Inject lateinit var gpsLocationManagerFactory: OnxGpsLocationManagerFactory
    @Inject lateinit var preferenceDataSource: PreferencesDatasource

    private var collectionJob: Job? = null
    private var lastLocation: Location? = null
    private var locationsAccepted = 0
    private var locationsSkipped = 0
    /**
     * Accuracy limit in metres; setMinAccuracy keeps it a multiple of 5 between 50 and 80.
     */
    private var currentMinAccuracy: Int = 50
    private lateinit var gpsManager: OnXGpsLocationManagerImpl

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Firebase.crashlytics.setCustomKey(KEY_IS_USER_TRACKING, true)

        val currentState = trackRepository.trackState.value
        // The null check stops a repeated start command, or a sticky restart, from launching a
        // second collector. Paused and other states start nothing.
        if (collectionJob == null && (currentState is TrackState.Started || currentState is TrackState.Resumed)) {
            setupCode()
        }

        // START_STICKY lets the system recreate the service after killing it, and that restart
        // runs this same state check again.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        stop()
        Firebase.crashlytics.setCustomKey(KEY_IS_USER_TRACKING, false)
    }

    fun setupCode() {
        val manager = gpsLocationManagerFactory.create(applicationContext, LOCATION_MIN_DISTANCE_METERS, LOCATION_MIN_TIME)
        try {
            manager.startLocationUpdates()
        } catch (securityException: SecurityException) {
            Timber.e(securityException, "failed to start location updates for track service due to lack of permissions")
        }
        // Assigned only here, which is why stop() checks isInitialized before using it.
        gpsManager = manager

        collectionJob = viewScope.launch {
            gpsManager.currentLocation.collect { location -> handleOnLocationChanged(location) }
        }
        trackNotificationUpdater.notifyTracking()
    }

    fun handleOnLocationChanged(location: Location?) {
        location ?: return
        Timber.i("Accuracy: %f from %s", location.accuracy, location.provider)
        // A larger accuracy value means a worse fix. With the limit at 50, a fix of 62 is skipped
        // and the accepted streak restarts at 0.
        if (location.accuracy > currentMinAccuracy) {
            locationsSkipped++
            locationsAccepted = 0
            setMinAccuracy()
            return
        }
        saveCurrentUserLocation(location)
        viewScope.launch { telemetryClient.addUserTelemetryLocationEvent(location) }
    }

    /**
     * Three skips in a row raise the limit by 5, up to 80. Three accepts in a row lower it by 5,
     * down to 50. Skips are checked first. From 50, three poor fixes give 55 and reset the skip
     * count. At 80 a further skip streak only resets the count.
     */
    fun setMinAccuracy() {
        when {
            locationsSkipped >= 3 -> {
                if (currentMinAccuracy < 80) {
                    currentMinAccuracy += 5
                    Timber.i("Min Accuracy Increased to %d", currentMinAccuracy)
                }
                locationsSkipped = 0
            }

            locationsAccepted >= 3 -> {
                if (currentMinAccuracy > 50) {
                    currentMinAccuracy -= 5
                    Timber.i("Min Accuracy decreased to %d", currentMinAccuracy)
                }
                locationsAccepted = 0
            }
        }
    }

    /**
     * Any accepted fix ends the skip streak, so only consecutive skips can raise the limit.
     */
    fun saveCurrentUserLocation(location: Location) {
        lastLocation = location
        val trackpoint = TrackpointDto.create(location)
        trackRepository.addTrackpoint(trackpoint)
        locationsSkipped = 0
        locationsAccepted++
        setMinAccuracy()
    }

    /**
     * Groups the notification helpers. Its intent field is filled only when
     * loadActivityPendingIntent is first read, which happens in getNotificationBuilder before
     * notifyTracking reads intent.
     */
    private val trackNotificationUpdater = object {

        lateinit var intent: Intent

        // Built once and reused by every later builder. Android 12 and newer require an explicit
        // mutability flag, hence FLAG_IMMUTABLE there.
        val loadActivityPendingIntent by lazy {
            Intent(this@TrackService, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }.also { intent = it }.let { intent ->
                var pendingIntentFlags = 0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntentFlags = pendingIntentFlags or PendingIntent.FLAG_IMMUTABLE
                }
                PendingIntent.getActivity(
                    this@TrackService, // context
                    1, // request code
                    intent,
                    pendingIntentFlags,
                )
            }
        }

        fun getNotificationBuilder() = NotificationCompat
            .Builder(this@TrackService, "track_service")
            .setSmallIcon(
                handleVerticalSpecificBehavior(
                    { R.drawable.footprints },
                    { R.drawable.ic_my_content_track },
                    { R.drawable.footprints },
                    { R.drawable.footprints }
                )
            )
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setContentTitle(getString(R.string.track_notification_title, getString(R.string.app_name)))
            .setContentText(getString(R.string.track_notification_message))
            .setContentIntent(loadActivityPendingIntent)
            .apply {
                // Shows the foreground notification at once instead of letting the system delay
                // it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                }
            }

        fun notifyTracking() {
            Timber.d("notifyTracking")
            createNotificationChannel()
            val builder = getNotificationBuilder()
            val notification = builder.build().apply {
                // Marks the notification as ongoing and not clearable while tracking runs.
                flags = Notification.FLAG_ONGOING_EVENT or Notification.FLAG_NO_CLEAR
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                try {
                    startForegroundService(intent)
                    // On Android 12 and newer the location type is declared when entering the
                    // foreground. The notification id is 1 on both branches.
                    startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
                } catch (e: ForegroundServiceStartNotAllowedException) {
                    // the system may refuse the foreground start; it is only logged
                    Timber.e(e)
                } catch (e: RuntimeException) {
                    // Logs the track state, intent and start time along with the error, so the
                    // failure can be matched to the tracking context.
                    Timber.e(
                        e,
                        "caught runtime exception for tracking\ntrack state ${trackRepository.trackState.value}\nintent setup? $intent\ntrack start time ${trackRepository.trackStartTime}",
                    )
                }
            } else {
                try {
                    startService(intent)
                    startForeground(1, notification)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }

        // The channel id must match the "track_service" id used by getNotificationBuilder. It runs
        // before every notification is built.
        fun createNotificationChannel() {
            val channel = NotificationChannel(
                "track_service",
                "Track Service",
                NotificationManager.IMPORTANCE_LOW
            )
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun stop() {
        collectionJob?.cancel()
        collectionJob = null
        // gpsManager stays uninitialized when the start command found no active track, so stop()
        // checks isInitialized first.
        if (this::gpsManager.isInitialized) {
            gpsManager.stopLocationUpdates()
        }
        // Leaves the foreground and removes the tracking notification.
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        /**
         * Passed to the GPS manager factory: updates at least 1 metre and 3000 ms apart.
         */
        private const val LOCATION_MIN_DISTANCE_METERS = 1f
        private const val LOCATION_MIN_TIME = 3000L
        private const val KEY_IS_USER_TRACKING = "isUserTracking" // used for crash reporting
    }
}
