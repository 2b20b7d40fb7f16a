package com.galrotra.galrotra.navigation.routing.data.v2

import android.content.Context
import com.github.guepardoapps.kulid.ULID
import com.galrotra.common.utils.NumberFormatUtils
import com.galrotra.common.utils.executeIfAllNonNullOrNull
import com.galrotra.core.log.Log
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.offroute.domain.model.OffrouteLeg
import com.galrotra.offroute.domain.model.OffrouteRoute
import com.galrotra.offroute.domain.model.OffrouteStep
import com.galrotra.galrotra.car.v2.data.models.TripData
import kotlin.time.Duration

/**
 * Represents the current turn-by-turn navigation session.
 *
 * All business logic that depends on the current navigation state resides here.
 * Does not perform any API calls.
 *
 * @param navigationActive When true, navigation has started.
 * @param isRerouting When true, the user is being rerouted.
 * @param hasDeviatedFromRoute When true, an attempt to reroute can be initiated.
 * @param currentStepIndex The index of the current maneuver in the route, defaults
 *     to [FIRST_INDEX].
 * @param data The data from the result of the current route.
 * @param distanceToManeuver The distance to the current maneuver.
 * @param userUnitFormat The desired unit format for navigation.
 * @param remainingMeters The remaining meters left on this route.
 * @param lastKnownSpeed The most recent speed.
 * @param fetchFailed When true, fetching the route backing this session failed.
 * @param sessionInfo Additional information about the routing session.
 * @param hasArrived When true, the destination has been reached.
 */
data class RoutingSessionV2(
    val navigationActive: Boolean = false,
    val hasStarted: Boolean = false,
    val isRerouting: Boolean = false,
    val hasDeviatedFromRoute: Boolean = false,
    val currentStepIndex: Int = FIRST_INDEX,
    val data: RoutingDataV2? = null,
    val distanceToManeuver: Distance? = null,
    val userUnitFormat: UnitSystem = UnitSystem.DEFAULT,
    val remainingMeters: Double? = null,
    val lastKnownSpeed: Double? = null,
    val fetchFailed: Boolean? = null,
    val sessionInfo: RoutingSessionInfo? = null,
    val hasArrived: Boolean = false,
) {

    /**
     * Returns the number of remaining miles, based on [remainingMeters].
     *
     * Returns 0 if [remainingMeters] is null.
     */
    fun remainingMiles(): Double = NumberFormatUtils.metersToMiles(remainingMeters ?: 0.0)

    // Collapse all the legs of the route into one leg, aggregating their waypoints, distances,
    // durations and steps. Null when there is no route or it has no legs. Computed lazily since
    // this property is accessed frequently.
    val collapsedLeg: OffrouteLeg? by lazy {
        // The seed is a zero-length leg so the sums below start from zero. The lazy value is
        // computed once per instance. copy() makes a new instance, which recomputes it.
        var result = OffrouteLeg(
            waypoints = emptyList(),
            distance = Distance(0.0, DistanceUnit.METER),
            duration = Duration.parse("0s"),
            activity = null,
            steps = emptyList(),
        )

        // Without a route or legs the result is null. An empty legs list still returns the
        // zero-length seed.
        val legs = data?.route?.legs ?: return@lazy null
        // Legs are appended in route order. Each leg overwrites activity, so the last leg's
        // activity is kept.
        legs.forEach { leg ->
            result = result.copy(
                waypoints = result.waypoints + leg.waypoints,
                distance = result.distance + leg.distance,
                duration = result.duration + leg.duration,
                activity = leg.activity,
                steps = result.steps.orEmpty() + leg.steps.orEmpty(),
            )
        }

        result
    }

    /**
     * The top-level leg for the sub-components that we are currently navigating along.
     *
     * This is the lazily computed [collapsedLeg], so the calculation is not repeated.
     */
    val leg: OffrouteLeg?
        get() = collapsedLeg

    /**
     * Returns true if there is a step after the current one.
     */
    fun hasNextStep(): Boolean = nextStep != null

    /**
     * Returns true if [currentStepIndex] is the last index in the step list.
     */
    val isLastStep: Boolean
        get() = currentStepIndex == leg?.steps?.lastIndex

    /**
     * Returns the current step based on [currentStepIndex].
     *
     * See [getStep].
     */
    val currentStep: OffrouteStep?
        get() = getStep(currentStepIndex)

    /**
     * Returns the next step based on [currentStepIndex].
     *
     * See [getStep].
     */
    val nextStep: OffrouteStep?
        get() = getStep(currentStepIndex + 1)

    private fun getRouteFromApi(): OffrouteRoute? = data?.route

    private fun getStepsFromApi() = leg?.steps.orEmpty()

    /**
     * Gets the total duration of the trip.
     *
     * @return Duration of the trip in seconds.
     */
    fun getTotalDuration(): Long {
        // Partial seconds are truncated, and there is 0 without a route.
        return getRouteFromApi()?.duration?.inWholeSeconds ?: 0
    }

    /**
     * Gets the time to the next maneuver.
     *
     * @return Time to the next maneuver in seconds.
     */
    fun getTimeToManeuverSeconds(): Long =
        executeIfAllNonNullOrNull(
            distanceToManeuver?.value,
            currentStep,
        ) { distance, currentStep ->
            if (currentStep.distance.value == 0.0) {
                // A zero-length step would make the ratio below divide by zero, so it counts as no
                // time left. Otherwise the remaining share of the step's distance scales its
                // duration: a 200 m, 60 s step with 50 m to go gives (1 - 150/200) * 60 = 15 s.
                0L
            } else {
                ((1.0 - ((currentStep.distance.value - distance) / currentStep.distance.value)) *
                    currentStep.duration.inWholeSeconds).toLong()
            }
        } ?: 0L

    /**
     * Returns the time remaining on the route.
     *
     * @return Time remaining in seconds.
     */
    fun getTimeRemainingInSeconds(): Long {
        val routeSteps = getStepsFromApi()
        val lastIndex = routeSteps.lastIndex
        // An empty step list has lastIndex -1, so return before any index arithmetic.
        if (lastIndex == -1) return 0

        // Get steps up until (inclusive) our current location.
        val endIndex =
            if (currentStepIndex == lastIndex) {
                currentStepIndex
            } else {
                currentStepIndex + 1
            }

        // subList throws IndexOutOfBoundsException when currentStepIndex lies past the step list,
        // or below -1. That case is logged and reported as 0 remaining.
        return try {
            val completedStepsDuration =
                routeSteps.subList(FIRST_INDEX, endIndex).sumOf { it.duration.inWholeSeconds }

            // subList's end is exclusive, so the current step's full duration is taken off and its
            // remaining share is added back. On the last step, that step is not subtracted. With
            // steps of 30, 60 and 90 s (total 180) at index 0, this gives 180 - 30 + time to the
            // maneuver.
            getTotalDuration() - completedStepsDuration + getTimeToManeuverSeconds()
        } catch (exception: IndexOutOfBoundsException) {
            Log.e("RoutingDataV2.getTimeRemainingInSeconds failed due to $exception")
            0L
        }
    }

    /**
     * Gets the formatted trip duration as a String.
     */
    fun getFormattedTime() =
        (getRouteFromApi()?.duration?.inWholeSeconds ?: 0).toInt().let {
            // MINUTES_IN_HOUR serves as seconds per minute here. For example, 5430 s gives 1 hr
            // and 1830 / 60 = 30 min, and leftover seconds are dropped.
            val hours = it / SECONDS_IN_HOUR
            val minutes = (it % SECONDS_IN_HOUR) / MINUTES_IN_HOUR
            "$hours hr $minutes min"
        }

    /**
     * Attempts to fetch the step at the input index. Returns null if the index is out
     * of bounds.
     *
     * @param index The index to fetch.
     */
    fun getStep(index: Int): OffrouteStep? = leg?.steps?.getOrNull(index)

    /**
     * Gets the [TripData] for this session's state.
     * When there is no active navigation session, it returns the default trip data.
     */
    fun getTripData(context: Context): TripData {
        return when {
            // Only an active session builds trip data from its own state.
            navigationActive -> {
                TripData.fromRoutingSession(this, context)
            }

            else -> {
                TripData()
            }
        }
    }

    /**
     * Returning super.toString() stops the data class from generating its field listing, so Any's
     * class-name-and-hash form is printed.
     */
    override fun toString(): String = super.toString()

    companion object {
        const val FIRST_INDEX = 0
        const val SECONDS_IN_HOUR = 3600
        const val MINUTES_IN_HOUR = 60

        /**
         * Creates a new Routing Session.
         *
         * @param route The route to create the session with.
         */
        fun newRoute(
            route: OffrouteRoute,
            source: TbtSource,
            unitFormat: UnitSystem,
        ): RoutingSessionV2 =
            RoutingSessionV2(
                data = RoutingDataV2(route),
                userUnitFormat = unitFormat,
                sessionInfo = RoutingSessionInfo(
                    rhinoId = ULID.random(),
                    tbtSource = source,
                ),
            )

        /**
         * Creates a fetchFailed Routing Session.
         */
        fun routeFetchFailedSession(source: TbtSource) = RoutingSessionV2(
            fetchFailed = true,
            sessionInfo = RoutingSessionInfo(
                rhinoId = null,
                tbtSource = source,
            ),
        )
    }
}
