/*
 * Holds the weather location, starts downloads through WeatherRepository for that point, and
 * merges the downloaded conditions, the feature-access flag, the location and the nearest city
 * name into one StateFlow for the weather UI. A second strand tracks analytics:
 * setWeatherOriginData resets WeatherEventingData, sendWeatherOpenedEvent stamps the open time,
 * the expand, scroll and view callbacks add to it, and sendWeatherClosedEvent reads it all back.
 * Calls are expected in that order, because the closed event's duration and origin come from what
 * the earlier calls stored. Sheet height and display flags are plain MutableStateFlows, exposed
 * read-only.
 */
package com.galrotra.galrotra.weather

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.utils.daysBetween
import com.galrotra.common.utils.toTitleCase
import com.galrotra.core.measurement.time.toLocalDateTime
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.featureAccess.domain.FeatureAccess
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.customviews.weather.WeatherConditionParsed
import com.galrotra.galrotra.featurequery.toCityAndState
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.weather.ui.WeatherData
import com.galrotra.galrotra.weather.ui.WeatherForecastAndAccessoryData
import com.galrotra.galrotra.weather.ui.WeatherLayout
import com.galrotra.galrotra.weather.ui.WeatherLayoutProvider
import com.galrotra.search.searchby.impl.search.AddressesFromLocationUseCase
import com.galrotra.ui.viewmodel.forViewModel
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.temporal.ChronoUnit
import java.util.Date
import javax.inject.Inject
import javax.inject.Named
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Hilt builds this view model; ioDispatcher runs both the repository download and the address
 * lookup, and the feature access arrives under the WeatherMilestone1 qualifier.
 */
@HiltViewModel
class WeatherViewModel @Inject constructor(
    connectivityUtils: ConnectivityUtils,
    @WeatherMilestone1 huntWeatherMilestone1FeatureAccess: FeatureAccess,
    private val addressesFromLocation: AddressesFromLocationUseCase,
    private val mapRepository: MapRepository,
    private val send: SendAnalyticsEventUseCase,
    private val weatherRepository: WeatherRepository,
    private val weatherLayoutProvider: WeatherLayoutProvider,
    @Named("io") private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Builds up interaction data between an opened and a closed event; it is only replaced
     * wholesale by setWeatherOriginData, so each analytics session starts from defaults.
     */
    private val weatherEventingData = MutableStateFlow(WeatherEventingData())

    val conditionDownloadedHours = weatherRepository.conditionDownloadedForecastHours
    val downloadFailed = weatherRepository.downloadFailed
    /**
     * True while either the forecast or the historical download is running, and false until the
     * repository flows first emit.
     */
    val isDownloadingWeather: StateFlow<Boolean> = weatherRepository.isDownloadingForecast
        .combine(weatherRepository.isDownloadingHistorical) { i, j -> i || j }
        .stateIn(viewModelScope, SharingStarted.forViewModel, false)

    /**
     * The last requested point, already rounded; it is set before the download starts, so the UI
     * receives the location before any data for it.
     */
    private val weatherLocation = MutableStateFlow<ONXPoint?>(value = null)
    /**
     * Holds the point whose download returned a failure; every new request clears it, and
     * downloadAndSaveWeather uses it to let the same point be retried.
     */
    private val failedWeatherLocation = MutableStateFlow<ONXPoint?>(value = null)
    private val nearestCityName = MutableStateFlow<String?>(null)
    val offlineFlow = connectivityUtils.offlineFlow
    private val weatherNearestCity = combine(
        nearestCityName,
        isDownloadingWeather,
        offlineFlow
    ) { nearestCityName, downloading, offline ->
        when {
            // The downloading check comes first, so an empty name shows even when offline during a
            // download; offline without a download gives null; otherwise the looked-up name is
            // used, which may itself be null.
            downloading == true -> ""
            offline -> null
            else -> nearestCityName
        }
    }.stateIn(viewModelScope, SharingStarted.forViewModel, null)

    private val _weatherInteropSheetHeight = MutableStateFlow(YSBottomSheetHeight.Mid)
    val weatherInteropSheetHeight = _weatherInteropSheetHeight.asStateFlow()

    /**
     * Emits only once every source has emitted; the layout is read again on each emission, and
     * milestone 1 is enabled only when access is granted and the layout is not STANDARD.
     */
    val weatherForecastAndData: StateFlow<WeatherForecastAndAccessoryData> =
        combine(weatherDataFlow(), huntWeatherMilestone1FeatureAccess.hasFeatureAccess, weatherLocation, weatherNearestCity) { weatherData, hasHuntWeatherMilestone1, location, nearestCity ->
            val weatherLayout = weatherLayoutProvider.get()
            WeatherForecastAndAccessoryData(
                2,
                weatherData = weatherData,
                nearestCity = nearestCity,
                weatherLayout = weatherLayout,
                weatherMilestone1Enabled = hasHuntWeatherMilestone1 && weatherLayout != WeatherLayout.STANDARD,
                weatherLocation = location
            )
        }.stateIn(viewModelScope, SharingStarted.forViewModel, WeatherForecastAndAccessoryData())

    private val _shouldDisplayForDeeplink = MutableStateFlow(false)
    val shouldDisplayForDeepLink = _shouldDisplayForDeeplink.asStateFlow()
    private val _aerisWeatherDisplayed = MutableStateFlow(false)
    val aerisWeatherDisplayed = _aerisWeatherDisplayed.asStateFlow()

    fun downloadAndSaveWeather(includeHistorical: Boolean, latitude: Double, longitude: Double) {
        val latitudeRounded = latitude.roundForQueryCall()
        val longitudeRounded = longitude.roundForQueryCall()
        val currentLoc = weatherLocation.value
        // Coordinates are compared after rounding, so nearby requests that round to the same point
        // are skipped. A repeat call for the same point is dropped even while its first download
        // is still running, but not once that download has failed, so it can be retried.
        if (currentLoc != null && currentLoc.longitude == longitudeRounded && currentLoc.latitude == latitudeRounded &&
            currentLoc != failedWeatherLocation.value) {
            return
        }
        // The stored location and the cleared failure are written on the caller's thread before
        // the coroutine starts, so an immediate repeat call sees them and is skipped.
        val location = ONXPoint(latitudeRounded, longitudeRounded)
        weatherLocation.value = location
        failedWeatherLocation.value = null
        viewModelScope.launch(ioDispatcher) {
            // A failed result only records the point; the nearest-city lookup below still runs
            // whether or not the download succeeded, and it uses the rounded coordinates.
            weatherRepository.downloadAndSaveWeather(
                includeHistorical = includeHistorical,
                latitude = latitudeRounded,
                longitude = longitudeRounded
            ).onFailure { failedWeatherLocation.value = location }
            fetchNewNearestCity(latitude = latitudeRounded, longitude = longitudeRounded)
        }
    }

    fun fetchWeatherForMapCenter() {
        // Does nothing until the map reports ready; otherwise it requests the map center with
        // historical data included.
        mapRepository.getCenter().takeIf { mapRepository.mapReady.value }?.let { center ->
            downloadAndSaveWeather(true, center.latitude, center.longitude)
        }
    }

    /**
     * flatMapLatest drops the inner flow of the previous conditions whenever new ones arrive, and
     * no conditions map to null weather data.
     */
    private fun weatherDataFlow(): Flow<WeatherData?> = conditionDownloadedHours.flatMapLatest { weather ->
        if (weather == null) {
            flowOf(null)
        } else {
            buildWeatherDataFlow(weather)
        }
    }

    fun setAerisWeatherDisplayed(displayed: Boolean) {
        _aerisWeatherDisplayed.value = displayed
    }

    fun displayWeatherBottomSheet() {
        // Setting the origin resets all eventing data before the sheet is marked as displayed.
        setWeatherOriginData(AnalyticsEvent.WeatherOrigin.WEATHER_FORECAST_CARD)

        _aerisWeatherDisplayed.value = true
    }

    /**
     * Converts android Bottom Sheet State to YSBottomSheetHeight interop value
     */
    @SuppressLint("WrongConstant")
    fun updateWeatherFragmentSheetHeightInterop(fragmentSheetState: Int) {
        // Any state not listed returns before the assignment, so the previous height is kept.
        _weatherInteropSheetHeight.value = when (fragmentSheetState) {
            STATE_EXPANDED -> YSBottomSheetHeight.Full
            STATE_HIDDEN -> YSBottomSheetHeight.Hidden
            STATE_COLLAPSED -> YSBottomSheetHeight.Min
            6 -> YSBottomSheetHeight.Mid // mid interop state
            else -> return // unsupported states
        }
    }

    /**
     * Each expansion appends the days from now until the forecast date, the ISO date and the
     * weekday; missing values are skipped, and expanding the same day twice adds its entries twice
     * to the day and weekday lists.
     */
    fun onDayOfWeekExpanded(day: WeatherCondition.ForecastDay) {
        weatherEventingData.update { data ->
            data.copy(
                forecastDaysInAdvance = (data.forecastDaysInAdvance + day.date?.let { forecastDay -> Date().daysBetween(forecastDay) }).filterNotNull(),
                iso8601DatesExpanded = day.iso8601Date?.let { data.iso8601DatesExpanded + it } ?: data.iso8601DatesExpanded,
                weekdaysExpanded = (data.weekdaysExpanded + day.dayOfWeek?.toString()).filterNotNull(),
            )
        }
    }

    fun onWeatherCardExpanded() {
        weatherEventingData.update { data ->
            data.copy(
                weatherCardExpanded = true
            )
        }
    }

    /**
     * FUTURE and NEXT both count as the HOURLY section and PAST as HISTORICAL; null or any other
     * type leaves the data unchanged.
     */
    fun scrolledHourlyForecast(hourItemType: WeatherHourItem.Type?) {
        weatherEventingData.update { eventingData ->
            when (hourItemType) {
                WeatherHourItem.Type.FUTURE, WeatherHourItem.Type.NEXT -> eventingData.addScrolledSections(
                    WeatherEventingData.WeatherSection.HOURLY
                )
                WeatherHourItem.Type.PAST -> eventingData.addScrolledSections(WeatherEventingData.WeatherSection.HISTORICAL)
                else -> eventingData
            }
        }
    }

    fun scrolledWeeklyMoonInfo() {
        weatherEventingData.update { eventingData ->
            eventingData.addScrolledSections(WeatherEventingData.WeatherSection.MOON)
        }
    }

    /**
     * The event is sent with the origin stored so far, and only afterwards is the open time
     * stamped; sendWeatherClosedEvent measures the display time from that stamp.
     */
    fun sendWeatherOpenedEvent() {
        val data = weatherEventingData.value
        send(AnalyticsEvent.WeatherForecastOpened(data.weatherOpenedOrigin, data.weatherOriginContentType))
        weatherEventingData.update { eventingData ->
            eventingData.copy(
                weatherOpenedTime = System.currentTimeMillis()
            )
        }
    }

    /**
     * Sections are added on every call; repeats are handled by whatever collection type
     * viewedSections uses.
     */
    fun weatherSectionViewed(section: WeatherEventingData.WeatherSection) {
        weatherEventingData.update { eventingData ->
            eventingData.copy(
                viewedSections = eventingData.viewedSections + section
            )
        }
    }

    /**
     * Replaces the whole eventing record, so earlier expansions, scrolls and the open time are
     * dropped, and the origin content type defaults to null.
     */
    fun setWeatherOriginData(
        origin: AnalyticsEvent.WeatherOrigin,
        originContentType: String? = null
    ) {
        weatherEventingData.value = WeatherEventingData(weatherOpenedOrigin = origin, weatherOriginContentType = originContentType)
    }

    fun sendWeatherClosedEvent() {
        val eventingData = weatherEventingData.value
        // Whole seconds by integer division, e.g. 65,900 ms open gives 65; it is null when no
        // opened event was sent after the last origin reset.
        val millis = eventingData.weatherOpenedTime?.let { System.currentTimeMillis().minus(it).div(1000) }

        // Lists are sent in their toString form, and sections are sent as their value fields.
        send(
            AnalyticsEvent.WeatherForecastClosed(
                eventingData.weatherOpenedOrigin,
                weatherCardExpanded = eventingData.weatherCardExpanded,
                iso8601DatesExpanded = eventingData.iso8601DatesExpanded.toString(),
                displayTimeSeconds = millis,
                scrolledSections = eventingData.scrolledSections.map { it.value }.toString(),
                viewedSections = eventingData.viewedSections.map { it.value }.toString(),
            )
        )

        // The days-expanded event is sent only when at least one weekday was recorded, and weekday
        // names are title-cased first.
        if (eventingData.weekdaysExpanded.isNotEmpty()) {
            send(
                AnalyticsEvent.WeatherForecastDaysExpanded(
                    eventingData.weatherOpenedOrigin,
                    iso8601DatesExpanded = eventingData.iso8601DatesExpanded.toString(),
                    weekdaysExpanded = eventingData.weekdaysExpanded.map { it.toTitleCase() }.toString(),
                    forecastDaysInAdvance = eventingData.forecastDaysInAdvance.toString()
                )
            )
        }
    }

    /**
     * Uses the origin from the current eventing data, so it reflects the last setWeatherOriginData
     * call.
     */
    fun onShowDeerMovementInfo() {
        send(
            AnalyticsEvent.AnimalForecastInfoOpened(weatherEventingData.value.weatherOpenedOrigin)
        )
    }

    /**
     * Requests at most one address and keeps the first one; the formatted result feeds
     * weatherNearestCity through nearestCityName.
     */
    private suspend fun fetchNewNearestCity(latitude: Double, longitude: Double) {
        withContext(ioDispatcher) {
            nearestCityName.value =
                addressesFromLocation(latitude, longitude, 1).firstOrNull()
                    .toCityAndState(", ")
        }
    }

    private fun buildWeatherDataFlow(conditions: WeatherConditionParsed): Flow<WeatherData> {
        val parsedCondition = conditions.source
        // The same hour range drives both the hourly items and hourlyDates, so the two stay
        // aligned to one set of days.
        val hours = parsedCondition.yesterdayTodayAndNext6Days()
        // Each emission of hourly items rebuilds the daily list for the next seven forecast days,
        // and a day with no date gets an empty hour list.
        return parsedCondition.weatherHourItemsForDays(hours).map { hourlyConditionList ->
            val dailyWeather = parsedCondition.next7ForecastDays().map { forecastDay ->
                val forecastHours = forecastDay.date?.let { date -> parsedCondition.forecastHoursForDay(date) }.orEmpty()
                WeatherCondition.ComposeDailyWeatherItem(
                    forecastDay,
                    forecastHours.toImmutableList()
                )
            }.toImmutableList()

            val hourAndDates = hours.mapNotNull { date ->
                date.toLocalDateTime()?.truncatedTo(ChronoUnit.DAYS)
            }.toImmutableList()
            // The layout is read again here for each emission, and the deer movement day limit is
            // passed as a fixed value.
            WeatherData(
                conditions,
                layout = weatherLayoutProvider.get(),
                allowedDaysOfDeerMovement = 2,
                dailyForecastItems = dailyWeather,
                hourlyDates = hourAndDates,
                weatherHourItems = hourlyConditionList.toImmutableList()
            )
        }
    }

    companion object
}
