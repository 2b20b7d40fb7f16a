/*
 * Downloads weather for a point through GraphQL clients and publishes the outcome as flows instead
 * of storing it. downloadAndSaveWeather takes a request number, clears the published forecast and
 * then, one download at a time under a mutex on the IO dispatcher, calls
 * downloadAndSaveForecastHourlyAeris. That method queries around the current UTC time and passes
 * the response to the transformer. Only the newest request's result is published, and errors reset
 * the progress flags and emit true on downloadFailed. fetchWind is separate and returns the wind
 * of the first period from a supergraph query.
 */
package com.galrotra.galrotra.weather

import com.apollographql.apollo.api.Optional
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.core.log.Log
import com.galrotra.core.network.ConstrainedBandwidthPolicy
import com.galrotra.core.network.apollo.executeThrowing
import com.galrotra.core.network.constrainedBandwidthPolicy
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.customviews.weather.WeatherConditionParsed
import com.galrotra.galrotra.data.dto.WeatherConditionDto
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.retrofit.graphql.GraphQLClient
import com.galrotra.supergraph.FetchWeatherSummaryQuery
import com.galrotra.supergraph.FetchWindSummaryQuery
import com.galrotra.supergraph.type.PointInput
import com.galrotra.supergraph.type.WeatherLocationInput
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * includeGameForecasts is fixed when the Factory creates the instance and is sent with every
 * weather summary query.
 */
class WeatherRepositoryImpl @AssistedInject constructor(
    @Assisted private val includeGameForecasts: Boolean,
    private val graphQLClient: GraphQLClient,
    private val aerisWeatherTransformer: AerisWeatherTransformer,
    @IODispatcher private val ioDispatcher: CoroutineDispatcher,
    private val supergraphClient: SupergraphClient,
    private val userUnitsUseCase: UserUnitsUseCase,
) : WeatherRepository {

    @AssistedFactory
    interface Factory {
        fun create(includeGameForecasts: Boolean): WeatherRepositoryImpl
    }

    companion object

    /**
     * Stays null from the start of each call until that call's download succeeds, so after a
     * failure or a superseded download it remains null.
     */
    private val _conditionDownloadedForecastHours = MutableStateFlow<WeatherConditionParsed?>(null)
    override val conditionDownloadedForecastHours =
        _conditionDownloadedForecastHours.asStateFlow()

    /**
     * With default settings nothing is replayed, so collectors see only values emitted after they
     * subscribe.
     */
    private val _downloadFailed = MutableSharedFlow<Boolean>()

    override val isDownloadingForecast = MutableStateFlow(false)
    override val isDownloadingHistorical = MutableStateFlow(false)

    /**
     * The mutex serializes downloads, and the counter identifies the newest call. For example, A
     * takes 1, B takes 2 while A downloads, and A finishes, sees 2 and publishes nothing.
     */
    private val downloadMutex = Mutex()
    private val latestDownloadRequest = AtomicInteger()

    suspend fun downloadAndSaveForecastHourlyAeris(
        includeHistorical: Boolean,
        latitude: Double,
        longitude: Double
    ): WeatherConditionDto {

        // One UTC instant anchors the query dates and is also given to the transformer, so both
        // use the same "now".
        val nowInGMT = ZonedDateTime.now().withZoneSameInstant(ZoneId.of("UTC"))
        val unitSystem = userUnitsUseCase()

        val response = graphQLClient.getWeather(
            FetchWeatherSummaryQuery(
                location = WeatherLocationInput(
                    point = Optional.presentIfNotNull(
                        PointInput(latitude, longitude)
                    )
                ),
                date = nowInGMT,
                historicDateStart = nowInGMT.minusDays(1),
                historicDateEnd = nowInGMT.plusDays(7),
                includeGameForecasts = includeGameForecasts
            )
        )

        return aerisWeatherTransformer(
            response,
            includeHistorical,
            nowInGMT,
            ONXPoint(latitude, longitude),
            unitSystem
        )
    }

    override suspend fun downloadAndSaveWeather(
        includeHistorical: Boolean,
        latitude: Double,
        longitude: Double
    ): Result<Unit> {
        return try {
            // The number is taken before waiting on the mutex, so a newer call can supersede an
            // older one that is still queued or running.
            val request = latestDownloadRequest.incrementAndGet()
            _downloadFailed.emit(false)
            // The previous result is cleared before waiting for any download in progress.
            _conditionDownloadedForecastHours.value = null
            //Wait for any download in progress, then download this location
            downloadMutex.withLock {
                withContext(ioDispatcher) {
                    if (includeHistorical) isDownloadingHistorical.emit(true)
                    isDownloadingForecast.emit(true)
                    val conditionHours = downloadAndSaveForecastHourlyAeris(
                        includeHistorical = includeHistorical,
                        latitude = latitude,
                        longitude = longitude
                    )
                    // Both flags are cleared whatever includeHistorical was.
                    isDownloadingForecast.emit(false)
                    isDownloadingHistorical.emit(false)
                    if (request == latestDownloadRequest.get()) {
                        _conditionDownloadedForecastHours.value =
                            WeatherConditionParsed(conditionHours)
                    }
                }
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            // Cancellation is rethrown so it is not turned into Result.failure and does not emit
            // downloadFailed.
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }.onFailure { t ->
            Log.e("downloadAndSaveWeather failed", t)
            // An exception skips the resets inside the lock, so the flags may still be true here.
            isDownloadingForecast.emit(false)
            isDownloadingHistorical.emit(false)
            _downloadFailed.emit(true)
        }
    }

    /**
     * Each access returns a new read-only view of the same flow.
     */
    override val downloadFailed: SharedFlow<Boolean> get() = _downloadFailed.asSharedFlow()

    /**
     * Works on the IO dispatcher and throws NoSuchElementException when periods is null or empty.
     * Speed or direction is null when the period lacks it.
     */
    override suspend fun fetchWind(lat: Double, lon: Double): Waypoint.WindConditions = withContext(ioDispatcher) {
        val location = WeatherLocationInput(point = Optional.presentIfNotNull(PointInput(lat, lon)))

        supergraphClient
            .query(FetchWindSummaryQuery(location = location))
            .constrainedBandwidthPolicy(ConstrainedBandwidthPolicy.ALLOW)
            .executeThrowing()
            .weatherConditions.periods?.firstOrNull()
            ?.let { windConditions ->
                Waypoint.WindConditions(
                    speed = windConditions.windVelocity?.toDouble(),
                    direction = windConditions.windDirection?.toDouble()
                )
            } ?: throw NoSuchElementException("No period data found")
    }

}
