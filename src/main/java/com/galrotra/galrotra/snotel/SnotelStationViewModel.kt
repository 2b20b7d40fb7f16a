/*
 * Loads one station, named by the fragment's arguments, through SnotelAPI as soon as the view
 * model is made. It turns the station into display data in the user's units. While loading or
 * after a failure, the state carries a loading item, with an error message in the failure case.
 * Earlier display data is kept across reloads. The companion's conversion parses each reading
 * series, drops unparsable ones, and sorts by time. From the sorted series it builds the
 * last-update time, a staleness flag, the latest-value stats and one chart dataset per non-empty
 * series.
 */
package com.galrotra.galrotra.snotel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.backcountry.snotel.ApiSnotelMeasurement
import com.galrotra.backcountry.snotel.ApiSnotelStationData
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.recycler.misc.loading.FeatureQueryLoadingItem
import com.galrotra.galrotra.chart.MultiDatasetChartSectionData
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.quickstat.QuickStat2Data
import com.galrotra.galrotra.quickstat.WindQuickStatData
import com.galrotra.galrotra.retrofit.SnotelAPI
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The snow station screen's state: the station named by [ARG_STATION_ID] and its readings from the
 * snow telemetry API, in the user's units: the latest of each as quick stats, the series as a chart.
 */
@HiltViewModel
class SnotelStationViewModel @Inject constructor(
    private val snotelAPI: SnotelAPI,
    private val userUnitsUseCase: UserUnitsUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Construction fails with IllegalStateException when the station id argument is missing.
     */
    private val stationId: String = checkNotNull(savedStateHandle[ARG_STATION_ID])

    /**
     * The state starts with a loading item, so the first list already shows loading before load
     * runs.
     */
    private val _state = MutableStateFlow(SnotelStationState(gqlid = stationId, loadingErrorItem = FeatureQueryLoadingItem()))
    val state: StateFlow<SnotelStationState> = _state.asStateFlow()

    init {
        load()
    }

    /**
     * Returns the launched Job; each call shows loading again but keeps the previous display data.
     */
    fun load() = viewModelScope.launch {
        _state.update { it.copy(loadingErrorItem = FeatureQueryLoadingItem()) }
        try {
            val data = snotelAPI.getStation(stationId)
            // The current time is taken at load, so staleness is judged as of this load and is not
            // updated afterwards.
            val display = data.toDisplayData(userUnitsUseCase(), Date())
            _state.update { it.copy(stationDisplayData = display, loadingErrorItem = null) }
        } catch (e: Exception) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.d(e, "Error loading snotel station %s", stationId)
            // On failure the display data is left as it was, but the loading item now carries a
            // generic error, and the fragment shows only the title and this item.
            _state.update { it.copy(loadingErrorItem = FeatureQueryLoadingItem(error = StringWrapper.ofStringRes(R.string.ui_error_generic))) }
        }
    }

    /** Shows the chart's data set at [index]. */
    fun onTabSelected(index: Int) = _state.update { state ->
        state.copy(stationDisplayData = state.stationDisplayData?.let { it.copy(chartData = it.chartData.copy(selectedIndex = index)) })
    }

    companion object {
        const val ARG_STATION_ID = "snotel_station_id"
        /**
         * 24 hours, which is 86,400,000 ms.
         */
        private val STALE_AFTER_MILLIS = TimeUnit.HOURS.toMillis(24)

        /** The station and its readings for display in [unit]; readings that don't parse are left out. */
        fun ApiSnotelStationData.toDisplayData(unit: UnitSystem, now: Date): SnotelStationDisplayData {
            // One date format is shared by every parse in this conversion.
            val format = SnotelGraphMeasurement.getApiDateFormat()
            // Applies a fromApi parser to each reading and drops those it returns null for.
            fun <T : Any> List<ApiSnotelMeasurement>.parse(fromApi: (ApiSnotelMeasurement, DateFormat) -> T?) = mapNotNull { fromApi(it, format) }
            // Accumulation and density are single readings, which may be null. The series are
            // sorted oldest first, so lastOrNull gives the latest reading.
            val m = SnotelMeasurements(
                snowAccumulation = measurements.snowAccumulation?.let { SnotelSnowDepthMeasurement.fromApi(it, format) },
                snowDensity = measurements.snowDensity?.let { SnotelSnowDensityMeasurement.fromApi(it, format) },
                snowDepth = measurements.snowDepth.parse(SnotelSnowDepthMeasurement::fromApi).sortedBy { it.observedAt },
                snowWaterEquivalent = measurements.snowWaterEquivalent.parse(SnotelSnowDepthMeasurement::fromApi).sortedBy { it.observedAt },
                temperature = measurements.temperature.parse(SnotelTemperatureMeasurement::fromApi).sortedBy { it.observedAt },
                windSpeed = measurements.windSpeed.parse(SnotelWindSpeedMeasurement::fromApi).sortedBy { it.observedAt },
                windDirection = measurements.windDirection.parse(SnotelWindDirectionMeasurement::fromApi).sortedBy { it.observedAt },
            )
            // The newest of the latest depth, SWE, temperature and wind speed times. For example,
            // depth last at 06:00 and temperature last at 07:00 gives 07:00. It is null when all
            // four series are empty; density, accumulation and wind direction don't count.
            val lastObserved = listOfNotNull(
                m.snowDepth.lastOrNull()?.observedAt, m.snowWaterEquivalent.lastOrNull()?.observedAt,
                m.temperature.lastOrNull()?.observedAt, m.windSpeed.lastOrNull()?.observedAt,
            ).maxOrNull()
            // The station is stale when it has no reading time, or when that time is more than 24
            // hours old. For example, a reading at 11:00 checked at 12:00 the next day is 25 h old
            // and stale. Exactly 24 h is not stale, because the comparison is strict.
            return SnotelStationDisplayData(
                station = SnotelStation.fromApi(station, unit),
                lastValidMeasurementTimeFormatted = lastObserved?.let { DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(it) },
                staleMessage = StringWrapper.ofStringRes(R.string.snotel_station_stale)
                    .takeIf { lastObserved == null || now.time - lastObserved.time > STALE_AFTER_MILLIS },
                quickStatsData = m.quickStats(unit),
                chartData = m.chart(unit),
            )
        }

        /**
         * Each stat uses the latest reading of its series. A missing reading gives a null value
         * and unit, but the stat is still listed.
         */
        private fun SnotelMeasurements.quickStats(unit: UnitSystem): List<QuickStat2Data> {
            val depth = snowDepth.lastOrNull()
            val swe = snowWaterEquivalent.lastOrNull()
            val temp = temperature.lastOrNull()
            val speed = windSpeed.lastOrNull()
            // Always six entries, in fixed order. The wind direction falls back to 0f, shown as
            // "0.0", when there is no direction reading.
            return listOf(
                QuickStat2Data(
                    R.drawable.waypoint_snow_pit, StringWrapper.ofStringRes(R.string.snotel_snow_depth),
                    depth?.let { StringWrapper.ofString(it.toDisplayValue(unit)) }, depth?.let { StringWrapper.ofStringRes(it.toDisplayUnit(unit)) },
                ),
                QuickStat2Data(
                    R.drawable.waypoint_snow_pit, StringWrapper.ofStringRes(R.string.snotel_new_snow),
                    snowAccumulation?.let { StringWrapper.ofString(it.toDisplayValue(unit)) }, snowAccumulation?.let { StringWrapper.ofStringRes(it.toDisplayUnit(unit)) },
                ),
                QuickStat2Data(
                    R.drawable.ic_amenity_water_access, StringWrapper.ofStringRes(R.string.snotel_swe),
                    swe?.let { StringWrapper.ofString(it.toDisplayValue(unit)) }, swe?.let { StringWrapper.ofStringRes(it.toDisplayUnit(unit)) },
                ),
                QuickStat2Data(
                    R.drawable.waypoint_snow_pit, StringWrapper.ofStringRes(R.string.snotel_snow_density),
                    snowDensity?.let { StringWrapper.ofString(it.toDisplayValue()) }, snowDensity?.let { StringWrapper.ofStringRes(it.toDisplayUnit(unit)) },
                ),
                QuickStat2Data(
                    R.drawable.ic_snotel_temperature, StringWrapper.ofStringRes(R.string.snotel_temperature),
                    temp?.let { StringWrapper.ofString(it.toDisplayValue(unit)) }, temp?.let { StringWrapper.ofStringRes(it.toDisplayUnit(unit)) },
                ),
                WindQuickStatData(
                    R.drawable.ic_wind_border,
                    StringWrapper.ofString((windDirection.lastOrNull()?.value ?: 0f).toString()),
                    speed?.let { StringWrapper.ofString(it.toDisplayValue(unit)) },
                    speed?.let { StringWrapper.ofStringRes(it.toDisplayUnit(unit)) },
                ),
            )
        }

        /**
         * Datasets follow a fixed order, and empty series are left out, so the indices given to
         * onTabSelected count only the series present. Each unit comes from the series' first
         * reading. Each point's x is epoch milliseconds divided by 3,600,000, which gives hours,
         * so 7,200,000 ms becomes 2.0.
         */
        private fun SnotelMeasurements.chart(unit: UnitSystem) = MultiDatasetChartSectionData(
            title = StringWrapper.ofStringRes(R.string.snotel_chart_title),
            datasets = listOf(
                R.string.snotel_snow_depth to snowDepth,
                R.string.snotel_swe to snowWaterEquivalent,
                R.string.snotel_temperature to temperature,
                R.string.snotel_wind to windSpeed,
            ).filter { (_, series) -> series.isNotEmpty() }.map { (name, series) ->
                MultiDatasetChartSectionData.Dataset(
                    name = StringWrapper.ofStringRes(name),
                    unit = StringWrapper.ofStringRes(series.first().toDisplayUnit(unit)),
                    points = series.map { it.observedAt.time / 3_600_000f to it.valueInUnits(unit) },
                )
            },
        )
    }
}
