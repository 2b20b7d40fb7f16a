/*
 * Builds wind-calendar rows for saved waypoints by combining stored waypoint markups, their
 * thumbnails and a GraphQL wind and solar query. Waypoints with wind shown get a forecast covering
 * one day back to seven days ahead in UTC. Hourly periods are converted to the user's units, and
 * each solar period then yields one calendar row sampled at sunrise, midday and sunset. Waypoints
 * without wind shown only get their thumbnail. Per-waypoint work runs concurrently on the IO
 * dispatcher and is gathered into one WindComparisonWaypoints result.
 */
package com.galrotra.galrotra.markups.details.windcalendar.data

import com.apollographql.apollo.api.Optional
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.units.metersPerSecondToUserUnitSystem
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.common.utils.getMiddleTimeBetween
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.content.common.MarkupThumbnail
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.data.MarkupsDatabaseDataSource
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.markups.toEntity
import com.galrotra.galrotra.retrofit.graphql.GraphQLClient
import com.galrotra.supergraph.FetchWindWeatherSummaryQuery
import com.galrotra.supergraph.type.PointInput
import com.galrotra.supergraph.type.WeatherLocationInput
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import timber.log.Timber

class WindCalendarRepositoryImpl internal constructor(
    private val markupsDatabaseDataSource: MarkupsDatabaseDataSource,
    private val markupRepository: WrapperMarkupRepository,
    private val graphQLClient: GraphQLClient,
    private val ioDispatcher: CoroutineDispatcher,
    private val userUnitsUseCase: UserUnitsUseCase,
) : WindCalendarRepository {

    /**
     * Returns one row per solar period. If the hourly periods are null the result is empty even
     * when solar data exists, and null solar data also gives an empty list.
     */
    private suspend fun fetchAndParseAerisWaypointWindCalendarData(
        waypoint: Waypoint,
        markupIcon: MarkupThumbnail.MarkupIconResources
    ): List<WaypointWindCalendarRow> {
        val userUnits = userUnitsUseCase.invoke()
        // The query window is anchored on the current UTC time: 24 hours before it, the time
        // itself, and 7 days after it.
        val now = ZonedDateTime.now(ZoneId.of("UTC"))
        // The forecast point is the waypoint's top latitude and left longitude.
        val pointInput = PointInput(waypoint.topLatitude, waypoint.leftLongitude)
        val weatherLocation = WeatherLocationInput(Optional.presentIfNotNull(pointInput))
        val startDate = now.minusDays(1)
        val endDate = now.plusDays(7)

        val response = graphQLClient.getWindWeather(
            FetchWindWeatherSummaryQuery(weatherLocation, startDate, now, endDate)
        )

        // Hour data
        val periods = response.data?.hourlyForecast?.periods
        // Sunrise, Sunset periods
        val aerisSunWindData = response.data?.solarLunarData?.periods

        return mutableListOf<WaypointWindCalendarRow>().apply {
            periods?.run {
                // Convert to hour data for comparison
                val hourlyWaypointWindConditions =  map {
                    WaypointWindHourlyConditionData(
                        time = it.startTime,
                        windSpeed = it.windVelocity?.metersPerSecondToUserUnitSystem(userUnits) ?: 0,
                        windDirection = it.windDirection ?: 0,
                        conditionSelected = waypoint.windSettings.optimal
                    )
                }
                // Get the three periods from the sunrise, sunset data
                aerisSunWindData?.forEach { period ->
                    val sunrise = period.solar?.rise ?: now
                    // A missing rise or set falls back to now, so with both missing all three
                    // sample times are the same instant.
                    val sunset = period.solar?.set ?: now
                    val midday: ZonedDateTime = sunrise.getMiddleTimeBetween(sunset)

                    // The three lookups differ only in period and time. They share the hourly
                    // list, the optimal compass directions and whether the wind type is OPTIMAL.
                    val sunRiseConditions = getForecastForDisplayTime(
                        period = WindDisplayPeriod.SUNRISE,
                        dateTime = sunrise,
                        hourlyData = hourlyWaypointWindConditions,
                        optimalCompassDirections = waypoint.windSettings.optimalCompassDirections(),
                        useOptimalViewText = waypoint.windSettings.type == Waypoint.WindType.OPTIMAL
                    )
                    val middayConditions = getForecastForDisplayTime(
                        period = WindDisplayPeriod.MIDDAY,
                        dateTime = midday,
                        hourlyData = hourlyWaypointWindConditions,
                        optimalCompassDirections = waypoint.windSettings.optimalCompassDirections(),
                        useOptimalViewText = waypoint.windSettings.type == Waypoint.WindType.OPTIMAL
                    )
                    val sunsetConditions = getForecastForDisplayTime(
                        period = WindDisplayPeriod.SUNSET,
                        dateTime = sunset,
                        hourlyData = hourlyWaypointWindConditions,
                        optimalCompassDirections = waypoint.windSettings.optimalCompassDirections(),
                        useOptimalViewText = waypoint.windSettings.type == Waypoint.WindType.OPTIMAL
                    )
                    // The calendar day comes from sunset's date in its own zone. Nanoseconds are
                    // not cleared, so a sunset at 18:42:15.5 gives 00:00:00.5.
                    add(
                        WaypointWindCalendarRow(
                            waypoint = waypoint,
                            markupIcon = markupIcon,
                            calendarDay = sunset
                                .withHour(0)
                                .withMinute(0)
                                .withSecond(0),
                            sunriseConditions = sunRiseConditions,
                            middayConditions = middayConditions,
                            sunsetConditions = sunsetConditions
                        )
                    )
                }
            }
        }
    }

    override suspend fun getWindForecastByWaypoint(waypoint: Waypoint): List<WaypointWindCalendarRow> {
        return try {
            // The thumbnail and the forecast are both fetched on the IO dispatcher, so a failure
            // in either lands in the catch below.
            withContext(ioDispatcher) {
                val icon = markupRepository.fetchThumbnailByWaypoint(waypoint)
                fetchAndParseAerisWaypointWindCalendarData(waypoint, icon)
            }
        } catch (ex: Throwable) {
            // Cancellation is rethrown so that cancelling the caller still stops this work. Any
            // other error is logged and the waypoint gets an empty forecast.
            CoroutineUtils.rethrowIfCancelled(ex)
            Timber.e(ex)
            emptyList()
        }
    }

    /**
     * A failed or null database result gives an empty list, and converted entities that are not
     * Waypoints are dropped.
     */
    private suspend fun getAllWaypoints(): List<Waypoint> {
        return markupsDatabaseDataSource
            .fetchAllUndeletedMarkups(
                markupType = MarkupType.WAYPOINT
            )
            .getOrNull()
            ?.map { it.toEntity() }
            ?.filterIsInstance<Waypoint>() ?: emptyList()
    }

    /**
     * Inside coroutineScope, an exception from any child cancels the others and is rethrown.
     * Forecast children catch their own errors, but a thumbnail fetch for an unset waypoint is not
     * caught here and would end the whole call.
     */
    override suspend fun getWindCalendarWaypoints(): WindComparisonWaypoints = coroutineScope {
        val waypoints = getAllWaypoints()
        val waypointsWithForecast: MutableList<Deferred<WindComparisonWaypoints.WaypointWindForecast>> = mutableListOf()
        val waypointsWithoutForecast: MutableList<Deferred<UnsetWaypointWindCalendarRow>> = mutableListOf()
        waypoints.forEach { waypoint ->
            if (waypoint.shouldShowWind) {
                waypointsWithForecast.add(
                    async(ioDispatcher) {
                        WindComparisonWaypoints.WaypointWindForecast(
                            waypoint = waypoint,
                            forecast = getWindForecastByWaypoint(waypoint)
                        )
                    }
                )
            } else {
                waypointsWithoutForecast.add(
                    async(ioDispatcher) {
                        UnsetWaypointWindCalendarRow(
                            waypoint = waypoint,
                            markupIcon = markupRepository.fetchThumbnailByWaypoint(waypoint = waypoint)
                        )
                    }
                )
            }
        }
        // awaitAll returns results in the order the deferreds were added, so each list keeps the
        // database order within its group.
        WindComparisonWaypoints(
            waypointsWithForecast.awaitAll(),
            waypointsWithoutForecast.awaitAll()
        )
    }

    companion object
}
