package com.galrotra.galrotra.navigation.routing.repositories.v2

import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc
import com.galrotra.core.log.Log
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.geometry.utils.toPoint
import com.galrotra.offroute.OffrouteException
import com.galrotra.offroute.OffrouteService
import com.galrotra.offroute.SnappingException
import com.galrotra.offroute.domain.model.OffrouteRoute
import com.galrotra.offroute.domain.model.OffrouteWaypoint
import com.galrotra.galrotra.map.getClosestPointOnLine
import com.galrotra.galrotra.navigation.routing.data.v2.RoutingDataV2
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.utils.NavigationAnalytics
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import timber.log.Timber

/**
 * Manages navigation state including deviation detection, rerouting, and step tracking.
 */
internal class NavigationStateManager(
    private val scope: CoroutineScope,
    private val rerouteNavigationHandler: RerouteNavigationHandlerV2,
    private val offrouteService: OffrouteService,
    private val navigationAnalytics: NavigationAnalytics,
    private val timeSource: TimeSource
) {
    // Reroute tracking
    private var lastRerouteCheck: TimeMark? = null
    private var routingJob: Job? = null

    private val _rerouteInProgress = MutableStateFlow(false)
    val rerouteInProgress: StateFlow<Boolean> = _rerouteInProgress.asStateFlow()

    /**
     * Remaining waypoints that allow us to reroute the user to multiple waypoints ahead on the trip
     */
    var rerouteWaypoints: List<OffrouteWaypoint> = emptyList()

    // Backoff tracking
    private var lastRerouteAttempt: Long = 0
    /**
     * Doubles after each failed reroute and returns to the default after a success.
     */
    private var nextBackoff = DEFAULT_BACKOFF_MS

    /**
     * Determines whether a reroute check should be performed based on the last check time.
     *
     * This method prevents rapid reroute checks by introducing a minimum time interval
     * between consecutive checks, controlled by `REROUTE_CHECK_THRESHOLD_S`. If the time
     * since the last check does not meet the threshold or a reroute is already in progress,
     * it returns false to avoid unnecessary calculations.
     *
     * @return true if a new reroute check is allowed, false otherwise.
     */
    fun shouldCheck(): Boolean {
        // `?:` binds tighter than `&&`, so this reads as `(elapsed >= threshold ?: true) &&
        // !isRerouting()`. The very first check therefore passes unless a reroute job is active.
        val shouldCheck = lastRerouteCheck?.elapsedNow()?.let { timeSinceCheck ->
            timeSinceCheck >= REROUTE_CHECK_THRESHOLD_S.seconds
        } ?: true && !isRerouting()
        // The mark is taken only when the check is allowed, so a refused call does not push back
        // the next allowed check.
        if (shouldCheck) {
            lastRerouteCheck = timeSource.markNow()
        }
        return shouldCheck
    }

    /**
     * Checks if a reroute operation is currently in progress.
     *
     * This method checks the state of the internal routing job to determine
     * if a rerouting process is actively running.
     *
     * @return true if a reroute is currently active, false otherwise.
     */
    fun isRerouting(): Boolean {
        return routingJob?.isActive == true
    }

    /**
     * A finished job stays referenced, but `isRerouting()` reads `isActive`, so a completed job
     * does not block.
     */
    private fun clearRerouting() = routingJob?.cancel(CancellationException("Rerouting cleared"))

    /**
     * Cleans up the navigation state by cancelling ongoing rerouting operations and
     * clearing any pending waypoints.
     */
    fun cleanupNavState() {
        // Cancelling a request in flight skips both result callbacks, so backoff and
        // `rerouteInProgress` keep their current values.
        clearRerouting()
        rerouteWaypoints = emptyList()
    }

    /**
     * Calculates the time elapsed since the last reroute attempt.
     *
     * @return the time duration in milliseconds since the last reroute attempt.
     */
    private fun timeSinceLastReroute(): Long {
        // `lastRerouteAttempt` starts at 0, so before any attempt this is the whole wall-clock
        // time and the cooldown always passes. This uses the system clock, not `timeSource`.
        return System.currentTimeMillis() - lastRerouteAttempt
    }

    /**
     * Checks if the time elapsed since the last reroute attempt has exceeded
     * a predefined threshold.
     *
     * @return `true` if the time elapsed since the last reroute is equal to or
     * greater than `nextBackoff`, `false` otherwise.
     */
    private fun isPastRerouteCooldownThreshold(): Boolean {
        return timeSinceLastReroute() >= nextBackoff
    }

    /**
     * Increments the backoff time for rerouting attempts. The backoff time is
     * doubled with each increment, but capped at a maximum value defined by
     * `MAX_BACKOFF_MS`.
     */
    private fun incrementBackoff() {
        // From 2000 ms a run of failures gives 4000, 8000, 16000, 32000, 64000, 128000, then
        // 150000, because 256000 is capped.
        nextBackoff = (nextBackoff * 2).coerceAtMost(MAX_BACKOFF_MS)
    }

    /**
     * Resets the backoff interval to its default value.
     * This ensures that subsequent operations rely on the original timeout duration.
     */
    private fun clearBackoff() {
        nextBackoff = DEFAULT_BACKOFF_MS
    }

    /**
     * Checks if the user has deviated from the route based on their current location.
     *
     * @param point The current location of the user as a [Point] object.
     * @param line The route represented as a [LineString].
     * @return `true` if the distance from the user to the route line exceeds a predefined threshold, `false` otherwise.
     */
    fun hasDeviatedFromRoute(point: Point, line: LineString): Boolean {
        val nearestPoint = TurfMisc.nearestPointOnLine(
            point,
            line.coordinates(),
            "metres"
        )
        // `dist` is in the units passed above, so it is compared directly with the metre
        // threshold.
        val distanceToLine = nearestPoint.getProperty("dist").asDouble
        return distanceToLine > REROUTE_THRESHOLD_METERS
    }

    /**
     * Updates the navigation state based on the user's current position.
     *
     * This method is the main navigation state update entry point, checking for
     * route deviations and initiating rerouting if necessary, or updating the
     * current step if still on route.
     *
     * @param location The current position from the location service as an [ONXPoint].
     * @param routeData The current routing data containing the route and other info.
     * @param routeLineString The geometry of the current route.
     */
    fun updateNavigationState(
        location: ONXPoint,
        routeData: RoutingDataV2,
        routeLineString: LineString?
    ) {
        // Without route geometry, neither deviation nor step tracking runs.
        val rawLine = routeLineString ?: return

        // `shouldCheck()` goes last because it records a time mark. Put earlier, it would start
        // the 10 s window even when the user is on route or still in backoff.
        if (hasDeviatedFromRoute(location.toPoint(), rawLine) && isPastRerouteCooldownThreshold() && shouldCheck()) {
            updateRemainingWaypointsList(
                routeData.route,
                location.toPoint()
            )

            // Set before launching, so observers see the reroute as pending before the coroutine
            // runs.
            _rerouteInProgress.value = true
            // Holding the job makes `isRerouting()` true, which blocks `shouldCheck()` until the
            // job ends or is cancelled.
            routingJob = scope.launch {
                // Analytics should be fired BEFORE the new route is requested
                navigationAnalytics.navigationRouteReroute(routeData.route.distance.value)
                requestReroute(location, routeData)
            }
        } else {
            val currentStep = findCurrentStep(location, routeData.route, rawLine)
            // -1 comes either from a route with no steps or from not yet passing the first step's
            // maneuver. In both cases the step index is left unchanged.
            if (currentStep >= 0) {
                rerouteNavigationHandler.setStepIndex(currentStep)
            }
        }
    }

    /**
     * Requests a reroute of the current navigation trip from the user's current location.
     * This function communicates with the Offroute Service to create a new route and navigation data.
     *
     * @param location The current location of the user.
     * @param routeData The current routing data
     */
    suspend fun requestReroute(location: ONXPoint, routeData: RoutingDataV2) {
        // Recorded before the request, so the cooldown runs from when the request started, not
        // from when it ended.
        lastRerouteAttempt = System.currentTimeMillis()
        val route = try {
            // The current location followed by the remaining waypoints of the trip
            val waypoints = List(rerouteWaypoints.size + 1) { index ->
                if (index == 0) {
                    // The user's position is always the first waypoint of the new route.
                    OffrouteWaypoint(location, OffrouteWaypoint.getSnapRadiusFromBoolean(true))
                } else {
                    // Remaining waypoints are rebuilt from latitude and longitude only. Every one
                    // gets the same snap radius as the start, whatever radius it had before.
                    val waypointLocation = rerouteWaypoints[index - 1].location
                    OffrouteWaypoint(
                        ONXPoint(waypointLocation.latitude, waypointLocation.longitude),
                        OffrouteWaypoint.getSnapRadiusFromBoolean(true)
                    )
                }
            }
            // The reroute keeps the first leg's activity. With no legs, null is passed.
            val activity = routeData.route.legs.firstOrNull()?.activity
            offrouteService.snapPointsToRoute(waypoints, activity = activity)
        } catch (e: IllegalArgumentException) {
            Log.e("Not enough points to form a route", e)
            null
        } catch (e: SnappingException) {
            Log.e("Failed to snap latest point to route", e)
            null
        } catch (e: OffrouteException) {
            Log.e("Offroute service failed", e)
            null
        }

        if (route != null) {
            onGetRouteSuccess(route = route)
        } else {
            // A null route means one of the caught failures, so the error path also raises the
            // backoff.
            onGetRouteError(throwable = Throwable())
        }
    }

    /**
     * Finds the user's current step along a route based on their current location.
     *
     * @param location of the user.
     * @param route of the current trip.
     * @param routeLineString The geometry of the current route.
     * @return the index of the current step or -1 if no step is found.
     */
    fun findCurrentStep(
        location: ONXPoint,
        route: OffrouteRoute,
        routeLineString: LineString
    ): Int {
        val distanceAlongRouteFromStart = distanceAlongRoute(location.toPoint(), routeLineString)
        // Steps from all legs are flattened, so the index counts across legs. A step with no
        // maneuver location is measured at the user's own position and so counts as passed.
        val currentStepIndex = route.legs.flatMap { it.steps ?: emptyList() }.let { steps ->
            steps.forEachIndexed { index, step ->
                val stepLoc = step.maneuver?.location?.toPoint()?.let { nextWaypointPoint ->
                    nextWaypointPoint
                } ?: location.toPoint()
                // seek to the furthest index that already has been passed so we don't overshoot the user's location and can use it on the wider loop
                if (distanceAlongRouteFromStart < distanceAlongRoute(stepLoc, routeLineString)) {
                    return@let index - 1
                }
                // if we're on the last step and we havent found an index that has been passed, return the last index
                if (index == steps.lastIndex) return@let index
            }
            // reached only when the route has no steps
            -1
        }

        // Every on-route update also refreshes `rerouteWaypoints`, so a later reroute starts from
        // the waypoints not yet passed.
        updateRemainingWaypointsList(route, location.toPoint())

        return currentStepIndex
    }

    /**
     * This methods updates the list of current remaining waypoints starting from the
     * closest waypoint that hasn't been passed yet by the [currentLocation]
     */
    fun updateRemainingWaypointsList(route: OffrouteRoute, currentLocation: Point) {
        /**
         * Generate a list of every waypoint on the route
         */
        val allWaypoints = route.legs.flatMap { it.waypoints }

        /**
         * Remove all already passed waypoints from the route
         */

        // Create a LineString based on the original route geometry
        val lineString = LineString.fromPolyline(route.geometry, 5)

        // Get the user's current distance along the route
        val currentRouteDistance = distanceAlongRoute(currentLocation, lineString)

        // Create a destination waypoint from the last point of the route geometry to use as the final waypoint
        val fakeWaypoint = lineString.coordinates().last().toONXPoint().let { arrivalPoint ->
            OffrouteWaypoint(arrivalPoint, allWaypoints.first().snapRadius)
        }

        // Find the first waypoint after the start that hasn't been passed yet
        allWaypoints.forEachIndexed { index, waypoint ->

            if (index != 0) {
                // Convert the current waypoint into a Turf Point
                val currentWaypoint =
                    Point.fromLngLat(waypoint.location.longitude, waypoint.location.latitude)

                // Calculate the closest point on the line for the current waypoint
                val closestPointForCurrentWaypoint =
                    getClosestPointOnLine(lineString.coordinates(), currentWaypoint)

                // Calculate the distance of the closest point on the line for the current waypoint
                val distanceForCurrentWaypoint =
                    distanceAlongRoute(closestPointForCurrentWaypoint, lineString)

                // If the waypoint lies at or beyond the user's distance along the route, it hasn't been passed yet
                if (distanceForCurrentWaypoint >= currentRouteDistance) {
                    // Reset the list to reflect the next waypoints to follow when accepting the reroute. This represents the waypoints updated on the map UI
                    rerouteWaypoints = allWaypoints.subList(index, allWaypoints.lastIndex) + fakeWaypoint
                    // Stops at the first waypoint not yet passed. With waypoints A, B, C, D and
                    // the user past B, the list becomes [C] plus the route's end point. D is left
                    // out of the sublist and replaced by the end point. If every waypoint is
                    // passed, the previous list is kept.
                    return
                }
            }
        }
    }

    /**
     * Calculates the distance along a given `LineString` from the beginning of its coordinates
     * to the specified point. The distance is measured in meters.
     *
     * If the target point is at the start of the line string, the distance will be 0.0.
     *
     * @param point The target point to measure the distance to.
     * @param routeLineString The line to measure along.
     * @return The distance from the start of the `LineString` to the target point in meters.
     */
    private fun distanceAlongRoute(point: Point, routeLineString: LineString): Double {
        // Get first point
        val firstPoint = routeLineString.coordinates().first()
        // A point equal to the first coordinate gives 0.0 without slicing. Otherwise the slice
        // runs to the point's nearest position on the line, so points off the line still get a
        // distance along it.
        val sliced =
            if (firstPoint != point) {
                // Slice the line from first point to given point.
                TurfMisc.lineSlice(
                    firstPoint,
                    point,
                    routeLineString
                )
            } else null
        return sliced?.let {
            // Calculate the length of the sliced LineString.
            TurfMeasurement.length(
                it,
                "meters"
            )
        } ?: 0.0
    }

    /**
     * Callback that is called when a new [OffrouteRoute] is successfully retrieved
     *
     * @param route retrieved route
     */
    private fun onGetRouteSuccess(route: OffrouteRoute) {
        // Update the navigation handler with the new route
        rerouteNavigationHandler.rerouteNavigation(route)

        // reset backoff and remove routing job reference
        clearBackoff()
        // This runs inside the routing job itself. Cancelling it makes `isActive` false, so
        // `isRerouting()` no longer blocks checks. The flag update below has no suspension point,
        // so it still runs.
        clearRerouting()

        // Clear the reroute in progress state
        _rerouteInProgress.value = false
    }

    /**
     * Callback invoked when an error occurs while retrieving a re-route request.
     *
     * @param throwable The exception or error that occurred during the retrieval of the re-route.
     */
    private fun onGetRouteError(throwable: Throwable) {
        Timber.w("Failed to get re-route")
        rerouteNavigationHandler.rerouteFailed()

        // increase backoff and cancel routing job
        incrementBackoff()
        clearRerouting()

        // Clear the reroute in progress state
        _rerouteInProgress.value = false
    }

    companion object {
        private const val DEGREE_THRESHOLD = 15.0
        private const val DEFAULT_BACKOFF_MS = 2000L // 2 seconds default
        private const val MAX_BACKOFF_MS = 150_000L // 2.5 minutes max
        /**
         * The distance must be strictly greater than this for the user to count as off route.
         */
        private const val REROUTE_THRESHOLD_METERS = 30.0
        /**
         * Minimum gap, in seconds, between reroute checks.
         */
        private const val REROUTE_CHECK_THRESHOLD_S = 10L
    }
}
