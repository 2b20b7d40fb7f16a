/*
 * Holds the app's navigation state as flows. These cover requests to navigate to a point inside
 * the app (a StateFlow kept until stop) or in another app (a SharedFlow with one extra slot), plus
 * the turn-by-turn session. initRoutingSession fetches a route and publishes a session.
 * startNavigation marks that session active and feeds location fixes to onLocationChanged, which
 * lets NavigationStateManager update the step and rerouting and then sets remaining distance,
 * deviation and arrival. stopNavigation resets everything. The state manager writes back through
 * rerouteHandler, so the session is changed both here and from its calls.
 */
package com.galrotra.galrotra.navigation.routing.repositories.v2

import android.content.Context
import android.location.Location
import com.galrotra.common.geometry.toPoint
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.geometry.utils.toPoint
import com.galrotra.location.OnXLocationManager
import com.galrotra.location.di.OnxGpsLocationManagerFactory
import com.galrotra.map.NavigateToPoint
import com.galrotra.offroute.OffrouteService
import com.galrotra.offroute.domain.model.OffrouteRoute
import com.galrotra.offroute.domain.model.OffrouteRouteActivity
import com.galrotra.offroute.domain.model.OffrouteWaypoint
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.navigation.routing.data.v2.RoutingSessionV2
import com.galrotra.galrotra.navigation.routing.data.v2.TbtSource
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.utils.NavigationAnalytics
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The navigation requests of the app (a point to navigate to in the app, or in another app) and
 * the turn-by-turn session that follows the requested route: its route comes from the offroute
 * service, the location manager's fixes move it along the route ([NavigationStateManager] keeps the
 * step and reroutes), until the user stops it or arrives.
 */
@Singleton
class NavigationRepositoryV2 @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val scope: CoroutineScope,
    private val gpsLocationManagerFactory: OnxGpsLocationManagerFactory,
    private val navigationAnalytics: NavigationAnalytics,
    private val userUnitsUseCase: UserUnitsUseCase,
    private val offrouteService: OffrouteService,
    timeSource: TimeSource.WithComparableMarks,
) {
    /**
     * Stays set until it is replaced or cleared by stopNavigation, so late collectors still see
     * the point.
     */
    private val _requestedInternalNavigationPoint = MutableStateFlow<NavigateToPoint?>(null)
    val requestedInternalNavigationPoint: StateFlow<NavigateToPoint?> = _requestedInternalNavigationPoint.asStateFlow()

    /**
     * There is no replay, so requests made while nothing collects are lost. With one extra slot,
     * tryEmit fails and drops a request while a collector has not yet taken the previous one.
     */
    private val _requestedExternalNavigationPoints = MutableSharedFlow<NavigateToPoint>(extraBufferCapacity = 1)
    val requestedExternalNavigationPoints: SharedFlow<NavigateToPoint> = _requestedExternalNavigationPoints.asSharedFlow()

    /**
     * A default RoutingSessionV2 stands for "no session", and stopNavigation returns to it.
     */
    private val _routingSessionV2 = MutableStateFlow(RoutingSessionV2())
    val routingSessionV2: StateFlow<RoutingSessionV2> = _routingSessionV2.asStateFlow()

    /**
     * Set to true in startNavigation and to false in stopNavigation, alongside the session's own
     * flag.
     */
    private val _navigationActive = MutableStateFlow(false)
    val navigationActive: StateFlow<Boolean> = _navigationActive.asStateFlow()

    /** The route being navigated, for the map and the car screens. */
    val navigationRoute: Flow<OffrouteRoute> = routingSessionV2.mapNotNull { it.data?.route }

    /** The session's side of rerouting: [NavigationStateManager] hands it new routes and steps. */
    private val rerouteHandler = object : RerouteNavigationHandlerV2 {
        override fun currentRoutingSession(): RoutingSessionV2 = _routingSessionV2.value

        override fun rerouteFailed() {
            // Only the rerouting flag is cleared; the current route stays in use.
            _routingSessionV2.value = _routingSessionV2.value.copy(isRerouting = false)
        }

        override fun rerouteNavigation(route: OffrouteRoute) {
            // The new route gets a fresh session. It keeps the old session's source (phone when
            // unknown), unit format, and active and started flags, with the remaining distance
            // reset to the new route's full length in metres.
            val session = _routingSessionV2.value.let {
                RoutingSessionV2.newRoute(route, it.sessionInfo?.source ?: TbtSource.PHONE, it.userUnitFormat).copy(
                    navigationActive = it.navigationActive,
                    hasStarted = it.hasStarted,
                    remainingMeters = route.distance.convertTo(DistanceUnit.METER).value,
                )
            }
            // Before the session is published, the metadata is updated from it and records the
            // reroute. When there is no metadata, this step is skipped.
            sessionMetaData?.apply { updateFrom(session); recordReroute() }
            _routingSessionV2.value = session
        }

        override fun setStepIndex(currentStep: Int) {
            _routingSessionV2.value = _routingSessionV2.value.copy(currentStepIndex = currentStep)
        }
    }

    /**
     * Built at construction with rerouteHandler, so rerouteHandler must be declared above this
     * line; otherwise it would still be null when passed in.
     */
    private val stateManager = NavigationStateManager(scope, rerouteHandler, offrouteService, navigationAnalytics, timeSource)
    /**
     * Null whenever there is no usable route, and onLocationChanged does nothing without it.
     */
    private var sessionMetaData: SessionMetaDataV2? = null
    private var newSession = false
    /**
     * Created on first use by locationManager() and then kept for reuse.
     */
    private var locationManager: OnXLocationManager? = null
    private var locationJob: Job? = null

    fun requestInternalNavigateToPoint(navigateToPoint: NavigateToPoint?) {
        _requestedInternalNavigationPoint.value = navigateToPoint
    }

    fun requestExternalNavigateToPoint(navigateToPoint: NavigateToPoint) {
        _requestedExternalNavigationPoints.tryEmit(navigateToPoint)
    }

    /** True once for each session with a new route: the first reader sees it. */
    fun isNewSession(): Boolean = newSession.also { newSession = false }

    /** The device's current location, or null when there is no fix. */
    suspend fun getCurrentLocation(): Location? = locationManager().getCurrentLocation()

    /**
     * Fetches the route from [startPoint] through [waypoints] (or along [destinationRoutePolyLine])
     * and makes it the session's route; navigation starts with [startNavigation]. A failed fetch
     * leaves a session marked fetchFailed.
     */
    suspend fun initRoutingSession(
        startPoint: ONXPoint,
        waypoints: List<ONXPoint>,
        activityType: OffrouteRouteActivity?,
        source: TbtSource,
        originType: String?,
        destinationRoutePolyLine: String?,
        reverseTrailDirection: Boolean?,
    ) {
        // With a polyline, the route follows that line, reversed when requested. Otherwise the
        // start point and waypoints are snapped and routed in order.
        val route = try {
            if (destinationRoutePolyLine != null) {
                offrouteService.convertGeometryToRoute(
                    polyLine = destinationRoutePolyLine,
                    geoJson = null,
                    excludeSteps = false,
                    activityType = activityType,
                    allowOfflineEngine = true,
                    reverseDirections = reverseTrailDirection == true,
                )
            } else {
                // The start point leads the list, and each point is snapped with the radius given
                // for true.
                offrouteService.snapPointsToRoute(
                    (listOf(startPoint) + waypoints).map { OffrouteWaypoint(it, OffrouteWaypoint.getSnapRadiusFromBoolean(true)) },
                    activity = activityType,
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled caller does not end up with a
            // failed-route session.
            throw e
        } catch (e: Exception) {
            Timber.w(e, "No route for navigation from %s", originType)
            // Any other failure is logged and treated as no route.
            null
        }
        // The state manager is cleared on both outcomes, so no step or reroute state from an
        // earlier route carries over.
        stateManager.cleanupNavState()
        if (route == null) {
            sessionMetaData = null
            // With the metadata cleared, onLocationChanged ignores any fixes that still arrive.
            _routingSessionV2.value = RoutingSessionV2.routeFetchFailedSession(source)
            return
        }
        // Remaining distance starts at the full route length in metres; for example, 5.2 km
        // becomes 5200.
        val session = RoutingSessionV2.newRoute(route, source, userUnitsUseCase())
            .copy(remainingMeters = route.distance.convertTo(DistanceUnit.METER).value)
        sessionMetaData = SessionMetaDataV2(session)
        // isNewSession reports this exactly once.
        newSession = true
        _routingSessionV2.value = session
    }

    /** Starts following the session's route with the device's location. */
    fun startNavigation() {
        val session = _routingSessionV2.value
        // Does nothing without a route or when the session is already active, so a second call
        // starts no second collector.
        val route = session.data?.route ?: return
        if (session.navigationActive) return
        // Analytics receives the route's total length in metres.
        navigationAnalytics.navigationRouteStarted(route.distance.convertTo(DistanceUnit.METER).value)
        _routingSessionV2.value = session.copy(navigationActive = true, hasStarted = true)
        _navigationActive.value = true
        val manager = locationManager()
        manager.startLocationUpdates()
        // Any earlier collector is cancelled before the new one starts.
        locationJob?.cancel()
        // Null locations are skipped, and each fix runs onLocationChanged in the repository's
        // scope.
        locationJob = scope.launch { manager.currentLocation.filterNotNull().collect { onLocationChanged(it) } }
    }

    /** Ends the session: location updates stop and the request and the route are cleared. */
    fun stopNavigation() {
        val session = _routingSessionV2.value
        // The ended-route event is sent only for an active session that has not arrived, together
        // with the metres left.
        if (session.navigationActive && !session.hasArrived) {
            navigationAnalytics.navigationRouteEnded(reachedDestination = false, remainingDistance = session.remainingMeters)
        }
        locationJob?.cancel()
        locationJob = null
        // The manager itself is kept; only its updates stop.
        locationManager?.stopLocationUpdates()
        stateManager.cleanupNavState()
        sessionMetaData = null
        newSession = false
        _navigationActive.value = false
        // Resets to an empty session. The external request flow holds no value, so it needs no
        // clearing.
        _routingSessionV2.value = RoutingSessionV2()
        _requestedInternalNavigationPoint.value = null
    }

    /** Moves the active session to [location]: step, distances, deviation and arrival. */
    fun onLocationChanged(location: Location) {
        val session = _routingSessionV2.value
        // Returns early with no route, with no metadata, or when the session is not active.
        val data = session.data ?: return
        val metaData = sessionMetaData ?: return
        if (!session.navigationActive) return
        // This runs first because the state manager may change the session through rerouteHandler
        // (step index, new route), so the session is read again right after.
        stateManager.updateNavigationState(location.toONXPoint(), data, metaData.routeLineString)
        val here = location.toPoint()
        val updated = _routingSessionV2.value
        // Remaining distance is the metadata's remaining distance minus the distance traveled at
        // this fix, floored at 0; for example, 1200 - 1250 gives 0 rather than -50.
        val remaining = (metaData.distanceRemaining() - metaData.getDistanceTraveled(location)).coerceAtLeast(0.0)
        // Uses the next step's maneuver when there is one, otherwise the current step's, and
        // measures the straight-line distance in metres to it.
        val maneuverAt = (updated.nextStep ?: updated.currentStep)?.maneuver?.location
        _routingSessionV2.value = updated.copy(
            remainingMeters = remaining,
            lastKnownSpeed = location.speed.toDouble(),
            distanceToManeuver = maneuverAt?.let {
                Distance(TurfMeasurement.distance(here, it.toPoint(), TurfConstants.UNIT_METERS), DistanceUnit.METER)
            },
            hasDeviatedFromRoute = stateManager.hasDeviatedFromRoute(here, metaData.routeLineString),
            isRerouting = stateManager.rerouteInProgress.value,
            hasArrived = remaining <= ARRIVAL_METERS,
        )
    }

    /**
     * The first call creates the manager and stores it; later calls return the same one.
     */
    private fun locationManager(): OnXLocationManager =
        locationManager ?: gpsLocationManagerFactory.create(appContext).also { locationManager = it }

    private companion object {
        /** Within this many metres of the route's end the destination counts as reached. */
        const val ARRIVAL_METERS = 20.0
    }
}
