/*
 * Stores one weather station's current readings as a Room row, with its daily forecast, hourly
 * forecast and past hours kept as JSON text in three mutable columns. The get methods decode that
 * text with one shared Gson, and the set methods encode lists back into the same columns. The hour
 * and day views build slots for the wanted dates and swap in decoded entries that share the slot's
 * mapKey, then keep entries based on the current time. The two hour flows each emit once on the
 * Default dispatcher, and weatherHourItemsForDays zips them into one list of display rows.
 */
package com.galrotra.galrotra.data.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.galrotra.common.migration.Migrateable
import com.galrotra.common.utils.getIso8601Date
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.time.toLocalDateTime
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.R
import com.galrotra.galrotra.weather.WeatherCondition.ForecastDay
import com.galrotra.galrotra.weather.WeatherCondition.ForecastHour
import com.galrotra.galrotra.weather.WeatherCondition.HistoricalHour
import com.galrotra.galrotra.weather.WeatherHourItem
import com.galrotra.galrotra.weather.formatDecimalsForDisplay
import java.io.StringWriter
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.zip

/**
 * The unique index is on the id and station_id pair, and latitude and longitude are indexed on
 * their own.
 */
@Entity(
    tableName = "weather_condition",
    indices = [
        Index("id", "station_id", unique = true),
        Index("latitude", name = "latitude_index"),
        Index("longitude", name = "longitude_index"),
    ],
)
/**
 * The three JSON columns default to "[]", so a new row decodes to empty lists until a set method
 * writes into them.
 */
data class WeatherConditionDto(
    @PrimaryKey()
    @ColumnInfo(name = "id")
    val id: Int = 0,
    @ColumnInfo(
        name = "station_name",
        collate = ColumnInfo.UNICODE,
    )
    val stationName: String = "",
    @ColumnInfo(
        name = "station_name_for_display",
        collate = ColumnInfo.UNICODE,
    )
    val stationNameForDisplay: String = "",
    @ColumnInfo(name = "station_id")
    val stationIdentifier: String = "",
    @ColumnInfo(name = "nearest_city")
    var nearestCity: String = "",
    @ColumnInfo(name = "hash")
    val hash: String = "",
    @ColumnInfo(name = "icon")
    var icon: String,
    @ColumnInfo(name = "unit_system")
    var unitSystem: Int,
    @ColumnInfo(name = "forecast_days_json")
    var forecastDaysJson: String = "[]",
    @ColumnInfo(name = "forecast_hours_json")
    var forecastHoursJson: String = "[]",
    @ColumnInfo(name = "historical_hours_json")
    var historicalHoursJson: String = "[]",
    @ColumnInfo(name = "latitude")
    val latitude: Float,
    @ColumnInfo(name = "longitude")
    val longitude: Float,
    @ColumnInfo(name = "temperature")
    var temperature: Float?,
    @ColumnInfo(name = "feels_like")
    var feelsLike: Float?,
    @ColumnInfo(name = "wind_speed")
    val windSpeed: Float?,
    @ColumnInfo(name = "barometric_pressure")
    val barometricPressure: Float?,
    @ColumnInfo(name = "barometric_pressure_trend")
    val barometricPressureTrend: Int?,
    @ColumnInfo(name = "wind_direction_from_api")
    val windDirectionFromApi: Int?,
    @ColumnInfo(name = "precipitation_chance")
    var precipitationChance: Int,
    @ColumnInfo(name = "current_whitetail_sighting_percent_chance")
    val currentWhitetailSightingPercentChance: Int?,
    @ColumnInfo(name = "min_zoom")
    val minZoom: Int = 0,
    @ColumnInfo(name = "updated_at")
    val updatedAt: Date,
    @ColumnInfo(name = "time_zone")
    val timeZone: String?,
    @ColumnInfo(name = "forecast_path")
    val forecastPath: String? = null
) : Migrateable {
    // Null when the coordinates are outside the valid latitude/longitude range
    val onXPoint: ONXPoint? by lazy {
        val lat = latitude.toDouble()
        val lon = longitude.toDouble()
        // The bounds are inclusive, so a latitude of exactly 90.0 still gives a point, while 90.5
        // gives null. The lazy value is built once, and it depends only on val fields.
        if (lat < -90.0 || lat > 90.0 || lon < -180.0 || lon > 180.0) {
            null
        } else {
            ONXPoint(lat, lon)
        }
    }

    // The row is stale once updatedAt is more than four hours before now. For example, with an
    // update at 08:00, the row is not stale at 11:59 and is stale at 12:01.
    fun isStale() = updatedAt.before(
        Calendar.getInstance().apply {
            add(Calendar.HOUR, -4)
        }.time
    )

    // This is worked out once, when the object is built. Assigning a new value to unitSystem later
    // does not change this flag.
    val isImperialUnitSystem: Boolean = UnitSystem.fromOrdinal(unitSystem) == UnitSystem.IMPERIAL

    // Only a wind speed of exactly zero hides the direction; a null speed still returns the
    // direction from the API. The % 360 turns 370 into 10, but a negative value such as -10 stays
    // -10.
    fun getWindDirectionSourceInDegreesFromNorth(): Int? = when {
        windSpeed == 0f -> null
        windDirectionFromApi != null -> windDirectionFromApi % 360
        else -> null
    }

    // Degrees are rounded to the nearest 45-degree sector. For example, 200 / 45 = 4.44 rounds to
    // 4, giving "S", and 340 gives 7.56, which rounds to 8 and gives "N" again. A value of -30
    // gives -0.67, which rounds to -1 and falls through to "".
    fun getWindDirectionForDisplay() = getWindDirectionSourceInDegreesFromNorth()?.let {
        (it / 45.0).roundToInt().let { degreesAdjusted ->
            when (degreesAdjusted) {
                0 -> "N"
                1 -> "NE"
                2 -> "E"
                3 -> "SE"
                4 -> "S"
                5 -> "SW"
                6 -> "W"
                7 -> "NW"
                8 -> "N"
                else -> ""
            }
        }
    } ?: ""

    // Turns the short compass label into the full word, and returns "" whenever the short form is
    // "" or anything unlisted.
    fun getFullWindDirectionForDisplay() = when(getWindDirectionForDisplay()) {
        "E" -> "East"
        "N" -> "North"
        "S" -> "South"
        "W" -> "West"
        "NE" -> "Northeast"
        "NW" -> "Northwest"
        "SE" -> "Southeast"
        "SW" -> "Southwest"
        else -> ""
    }

    // The unit system is passed along so the shared formatter can choose how many decimals to
    // show.
    fun getBarometricPressureForDisplay(): String =
        barometricPressure.formatDecimalsForDisplay(isImperialUnitSystem)


    // Returns null when there is no trend. The three comparisons cover every non-null integer, so
    // any value below -1 counts as falling and any value above 1 counts as rising.
    fun getBarometricPressureStringIconPair() =
        when {
            barometricPressureTrend == null -> null
            barometricPressureTrend <= -1 -> Pair(R.string.weather_pressure_falling, R.drawable.ic_pressure_falling)
            barometricPressureTrend == 0 -> Pair(R.string.weather_pressure_holding, R.drawable.ic_pressure_stable)
            barometricPressureTrend >= 1 -> Pair(R.string.weather_pressure_rising, R.drawable.ic_pressure_rising)
            else -> null
        }

    // Every JSON getter and setter here uses this one instance. Dates inside the serialized
    // entries are read and written with this pattern, so both directions stay in agreement.
    val forecastGSON: Gson by lazy {
        GsonBuilder().apply {
            setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        }.create()
    }

    // The list from next7ForecastDays always has seven entries, so first() cannot throw here.
    fun getToday() = next7ForecastDays().first()

    @Suppress("UNCHECKED_CAST")
    fun getForecastDays(): List<ForecastDay> {
        // The TypeToken keeps the generic element type for Gson. If the JSON decodes to something
        // that is not a list, such as the text "null", the as? cast falls back to an empty list.
        // Days are kept if they are today or dated after one hour ago.
        val dayType = object : TypeToken<List<ForecastDay.SerializedDay>>() {}.type
        return ((forecastGSON.fromJson<Any?>(
            forecastDaysJson,
            dayType
        ) as? List<ForecastDay.SerializedDay>)
            ?: emptyList())
            .map { ForecastDay(it, timeZone) }
            .filter { day -> day.isToday || day.date?.after(anHourAgo) == true }
    }
    
    // Only the serialized form of each day is written, and it replaces the whole column. Saving
    // the row back to the database is not done here.
    fun setForecastDays(value: List<ForecastDay>) {
        StringWriter(1024).let { writer ->
            forecastGSON.toJson(value.map { it.serializedDay }, writer)
            forecastDaysJson = writer.toString()
        }
    }

    // If two days share a mapKey, associateBy keeps the later one.
    fun getForecastDayMap(): Map<String, ForecastDay> =
            getForecastDays().associateBy { it.mapKey }

    // Gives eight dates, from yesterday to six days ahead. Each one keeps the current time of day
    // and is shifted by a multiple of 24 hours.
    fun yesterdayTodayAndNext6Days() = mutableListOf<Date>().apply {
        for (index in -1..6) {
            val day = Calendar.getInstance()
            day.add(Calendar.HOUR, 24 * index)
            add(day.time)
        }
    }

    // Builds seven day slots starting from now. Each slot is a placeholder made only from its ISO
    // date, and it is replaced by the decoded day with the same mapKey. A day with no stored data
    // still appears as its placeholder.
    fun next7ForecastDays(): List<ForecastDay> {
        val forecastDayMap = getForecastDayMap()
        return mutableListOf<ForecastDay>().apply {
            for (index in 0..6) {
                val day = Calendar.getInstance()
                day.add(Calendar.HOUR, 24 * index)
                val forecastDay = ForecastDay(ForecastDay.SerializedDay().apply {
                    iso8601Date = day.time.getIso8601Date()
                }, timeZone)
                add(forecastDayMap[forecastDay.mapKey] ?: forecastDay)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getForecastHours(): List<ForecastHour> {
        // Pressure trends are worked out before the time filter, so the first hour that is kept
        // still compares against an earlier hour that gets dropped. For example, a pressure of
        // 30.1 followed by 29.9 gives a compareTo result of -1, which means falling. If either
        // pressure is null, the trend is null.
        val dayType = object : TypeToken<List<ForecastHour.SerializedHour>>() {}.type
        val hours = ((forecastGSON.fromJson<Any?>(
            forecastHoursJson,
            dayType
        ) as? List<ForecastHour.SerializedHour>)
            ?: emptyList())
            .map { ForecastHour(it, timeZone) }
        // Trend of each hour compared to the hour before it
        hours.zipWithNext { previous, hour ->
            hour.pressureTrend = previous.pressure?.let { previousPressure ->
                hour.pressure?.compareTo(previousPressure)
            }
        }
        // The earliest hour has no hour before it, so its trend is set to 0, which means holding.
        hours.firstOrNull()?.pressureTrend = 0
        return hours.filter { hour -> hour.time?.after(anHourAgo) == true }
    }

    fun setForecastHours(value: List<ForecastHour>) {
        StringWriter(1024).let { writer ->
            forecastGSON.toJson(value.map { it.serializedHour }, writer)
            forecastHoursJson = writer.toString()
        }
    }

    fun getForecastHourMap(): Map<String, ForecastHour> =
            getForecastHours().associateBy { it.mapKey }

    // The index check runs after the time filter. Only the first hour that is left is dropped when
    // it has no icon, and later hours without an icon are kept.
    fun forecastHoursForDays(days: List<Date>): Flow<List<ForecastHour>> =
            flow {
                days.map { forecastHoursForDay(it) }
                        .flatten()
                        .filter { hour -> hour.time?.after(anHourAgo) == true }
                        .mapIndexedNotNull { index, forecastHour ->
                            when {
                                index == 0 && forecastHour.icon == null -> null
                                else -> forecastHour
                            }
                        }
                        .let { emit(it) }
            }.flowOn(Dispatchers.Default)

    // Each call decodes the JSON again. Generated hour slots are replaced by stored hours with the
    // same mapKey, and slots with no match stay as they are.
    suspend fun forecastHoursForDay(day: Date): List<ForecastHour> {
        val forecastHourMap = getForecastHourMap()
        return ForecastHour.hoursForDay(day, timeZone)
                .map { forecastHourMap[it.mapKey] ?: it }
    }
            
    // Returns today's first hour that is later than now, or null if none is.
    suspend fun currentHour(): ForecastHour? {
        val date = Date()
        return forecastHoursForDay(date).firstOrNull { it.time?.after(date) == true }
    }

    @Suppress("UNCHECKED_CAST")
    fun getHistoricalHours(): List<HistoricalHour> {
        val dayType = object : TypeToken<List<HistoricalHour.SerializedHour>>() {}.type
        val hours = ((forecastGSON.fromJson<Any?>(
            historicalHoursJson,
            dayType
        ) as? List<HistoricalHour.SerializedHour>)
            ?: emptyList())
            .map { HistoricalHour(it, timeZone) }
        // Trend of each hour compared to the hour before it
        hours.zipWithNext { previous, hour ->
            hour.pressureTrend = previous.pressure?.let { previousPressure ->
                hour.pressure?.compareTo(previousPressure)
            }
        }
        // Historical hours are not filtered by time here; the time filter is applied in
        // historicalHoursForDays.
        hours.firstOrNull()?.pressureTrend = 0
        return hours
    }

    fun setHistoricalHours(value: List<HistoricalHour>) {
        StringWriter(1024).let { writer ->
            forecastGSON.toJson(value.map { it.serializedHour }, writer)
            historicalHoursJson = writer.toString()
        }
    }

    fun getHistoricalHourMap(): Map<String, HistoricalHour> =
            getHistoricalHours().associateBy { it.mapKey }

    // Keeps only hours with an icon that fall before the start of the current UTC hour. For
    // example, at 14:37 UTC, the 13:00 hour is kept and the 14:00 hour is dropped.
    fun historicalHoursForDays(days: List<Date>): Flow<List<HistoricalHour>> =
            flow {
                days.map { historicalHoursForDay(it) }
                        .flatten()
                        .filter { hour ->
                            localDateTimeNow.truncatedTo(ChronoUnit.HOURS).let { pastHour ->
                                hour.time?.toLocalDateTime()?.let { it.isBefore(pastHour) && hour.icon != null } ?: false
                            }
                        }
                        .let { emit(it) }
            }.flowOn(Dispatchers.Default)

    // Merges stored entries into the generated slots by mapKey, the same way as
    // forecastHoursForDay.
    fun historicalHoursForDay(day: Date): List<HistoricalHour> {
        val historicalHourMap = getHistoricalHourMap()
        return HistoricalHour.hoursForDay(day, timeZone)
                .map { historicalHourMap[it.mapKey] ?: it }
    }

    // Each flow emits once, so zip gives a single list with the past hours first, then the
    // forecast hours. For example, three historical hours and two forecast hours become PAST,
    // PAST, LAST, NEXT, FUTURE. The last argument is true for the first historical row and for any
    // hour at midnight.
    fun weatherHourItemsForDays(days: List<Date>): Flow<List<WeatherHourItem>> =
        historicalHoursForDays(days)
                .zip(forecastHoursForDays(days)) { historicalHours, forecastHours ->
                    historicalHours
                            .mapIndexed { index, historicalHour ->
                                WeatherHourItem(historicalHour,
                                                if (index == historicalHours.size - 1) WeatherHourItem.Type.LAST else WeatherHourItem.Type.PAST,
                                                isImperialUnitSystem,
                                                index == 0 || historicalHour.localDateTime?.hour == 0)
                            }.plus(forecastHours
                                           .mapIndexed { index, forecastHour ->
                                               WeatherHourItem(forecastHour,
                                                               if (index == 0) WeatherHourItem.Type.NEXT else WeatherHourItem.Type.FUTURE,
                                                               isImperialUnitSystem,
                                                               forecastHour.localDateTime?.hour == 0)
                                           })
                }
    companion object {
        /**
         * This is a getter, so it is worked out again on each read and always means one hour
         * before the moment of the call.
         */
        val anHourAgo: Date get() = Calendar.getInstance().apply {
            time = Date()
            add(Calendar.HOUR, -1)
        }.time

        /**
         * Gives the current moment as a wall-clock time in UTC, and it is also worked out again on
         * each read.
         */
        val localDateTimeNow: LocalDateTime get() =
            ZonedDateTime.now().withZoneSameInstant(ZoneId.of("UTC")).toLocalDateTime()
    }
}
