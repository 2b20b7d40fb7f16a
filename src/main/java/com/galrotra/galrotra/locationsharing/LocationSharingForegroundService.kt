package com.galrotra.galrotra.locationsharing

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.core.log.Log
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.sharing.domain.usecases.GetDeviceIdUseCase
import com.galrotra.location.OnXLocationManager
import com.galrotra.locationsharing.api.LocationSharingError
import com.galrotra.locationsharing.api.LocationSharingRepository
import com.galrotra.locationsharing.api.SessionMetadata
import com.galrotra.locationsharing.api.SessionState
import com.galrotra.locationsharing.domain.usecases.LocationUpdatesUseCase
import com.galrotra.locationsharing.domain.usecases.PostLocationUpdateUseCase
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Shares this device's position while a location-sharing session is active: from the session's start (the
 * "extra_session_id" extra) it follows the session state, and while the session is active and the device online it
 * posts a GPS fix every upload period. It stops itself when the session is no longer active.
 */
@AndroidEntryPoint(Service::class)
class LocationSharingForegroundService : Hilt_LocationSharingForegroundService() {
    @Inject @IODispatcher lateinit var ioDispatcher: CoroutineDispatcher
    @Inject lateinit var locationSharingRepository: LocationSharingRepository
    @Inject lateinit var connectivityUtils: ConnectivityUtils
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var getDeviceIdUseCase: GetDeviceIdUseCase
    @Inject internal lateinit var startLocationUpdatesUseCase: LocationUpdatesUseCase
    @Inject lateinit var postLocationUpdateUseCase: PostLocationUpdateUseCase
    @Inject lateinit var sendAnalyticsEventUseCase: SendAnalyticsEventUseCase
    @Inject lateinit var locationManager: Lazy<OnXLocationManager>
    @Inject lateinit var locationSharingNotificationManager: LocationSharingNotificationManager

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var sessionJob: Job? = null
    private var locationJob: Job? = null
    private var postingSessionId: String? = null
    private var sessionId: String? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val sessionId = intent?.getStringExtra("extra_session_id")
        startForeground(LocationSharingNotificationManager.NOTIFICATION_ID, locationSharingNotificationManager.sharingNotification())
        if (sessionId == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        sessionJob?.cancel()
        this.sessionId = sessionId
        sessionJob = scope.launch {
            // Back online: the session may have ended while this device was offline
            launch { OnlineConnectivityFilteredFlow(connectivityUtils.onlineFlow).collect { onBecameOnline(it) } }
            locationSharingRepository.getLocationSharingState().filterNotNull().collectLatest { state ->
                logRawSubscriptionEmission(state)
                observeSessionState(state)
            }
        }
        return START_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /** Posts fixes while online and the connection is good; stops posting otherwise. */
    internal fun handleActiveState(metadata: SessionMetadata, badConnectivityReached: Boolean, online: Boolean) {
        if (!online || badConnectivityReached) {
            locationJob?.cancel()
            locationJob = null
            postingSessionId = null
            return
        }
        if (locationJob?.isActive == true && postingSessionId == metadata.id) return
        locationJob?.cancel()
        postingSessionId = metadata.id
        val deviceId = getDeviceIdUseCase()
        locationJob = scope.launch {
            startLocationUpdatesUseCase(metadata.uploadFrequency)
                .catch { logLocationUpdatesError(it) }
                .collect { location ->
                    flow<Any?> { emitPostLocationUpdate(this, location, metadata.id, deviceId) }.collect { logLocationSent(it == true) }
                }
        }
    }

    /** A session that is no longer active ends the service; the stored session goes with it when it failed. */
    internal suspend fun handleNotActiveState(error: LocationSharingError?) {
        Log.d("Session not active: ${error?.errorCode}", tag = "OnXLocationSharing")
        stopSessionAndStop(clearSession = error != null)
    }

    /** Once back online, a session the server no longer has open for this device ends the service. */
    internal suspend fun handleBecameOnline() {
        val sessionId = sessionId ?: return
        val open = runCatching { locationSharingRepository.getSessions(getDeviceIdUseCase()) }
            .onFailure { Log.e("Location sharing: sessions not read", it, tag = "OnXLocationSharing") }
            .getOrNull() ?: return
        if (open.none { it is SessionState.Active && it.metadata.id == sessionId }) handleNotActiveState(null)
    }

    internal fun cancelSessionJobs() {
        locationJob?.cancel()
        locationJob = null
        sessionJob?.cancel()
        sessionJob = null
    }
}
