/*
 * Wraps weather records that Gson fills from JSON into read-only views, and derives display values
 * from them. ForecastDay reads a SerializedDay together with a time zone string. HistoricalHour
 * and ForecastHour each read their own SerializedHour and implement DisplayHour, whose default
 * methods turn the shared properties into a compass direction and into bar heights for
 * precipitation and pressure. The companion hoursForDay builders make placeholder hours for a
 * calendar date that carry only a time. The outer companion picks string resource ids by unit
 * system.
 */
package com.galrotra.galrotra.weather

import com.google.gson.annotations.SerializedName
import com.galrotra.common.utils.getIso8601Date
import com.galrotra.core.measurement.time.toLocalDateTime
import com.galrotra.location.compass.CompassDirection
import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.getIso8601DateAndHour
import com.galrotra.galrotra.utils.parseISO8601Date
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.ParseException
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sign

class WeatherCondition {
    class ForecastDay(private val day: SerializedDay, private val timeZone: String?) {
        /**
         * Gson fills this by reflection through the SerializedName keys. Every field is nullable
         * except precipitationIsSnow, which stays false when the key is absent.
         */
        class SerializedDay {
            // Only the leading yyyy-MM-dd part of the stored value is exposed
            @SerializedName("iso8601_date")
            var iso8601Date: String? = null
                get() {
                    val date = field
                    // A stored value shorter than ten characters yields null, not a partial date,
                    // so date, isToday and mapKey all treat it as missing.
                    return if (date != null && date.length >= 10) date.substring(0, 10) else null
                }

            @SerializedName("low_temperature")
            var lowTemperature: Float? = null

            @SerializedName("high_temperature")
            var highTemperature: Float? = null

            @SerializedName("narrative")
            var narrative: String? = null

            @SerializedName("icon")
            var icon: String? = null

            @SerializedName("precipitation_amount")
            var precipitationAmount: Float? = null

            @SerializedName("precipitation_snow_amount")
            var precipitationSnowAmount: Float? = null

            @SerializedName("precipitation_chance_percentage")
            var precipitationChance: Int? = null

            @SerializedName("precipitation_is_snow")
            var precipitationIsSnow: Boolean = false

            @SerializedName("sunrise_time")
            var sunriseTime: Date? = null

            @SerializedName("sunset_time")
            var sunsetTime: Date? = null

            @SerializedName("moonrise_time")
            var moonriseTime: Date? = null

            @SerializedName("moonset_time")
            var moonsetTime: Date? = null

            @SerializedName("moon_overhead_time")
            var moonOverheadTime: Date? = null

            @SerializedName("moon_underfoot_time")
            var moonUnderfootTime: Date? = null

            @SerializedName("moon_illumination")
            var moonIllumination: Int? = null

            @SerializedName("moon_phasename")
            var moonPhasename: String? = null
        }

        /**
         * Each getter below reads from this same object on every access, so a change made through
         * it shows up in them at once, except in dayOfWeek.
         */
        val serializedDay: SerializedDay
            get() = day

        val timezone: String?
            get() = timeZone

        val iso8601Date: String?
            get() = day.iso8601Date

        val icon: String?
            get() = day.icon

        val lowTemperature: Float?
            get() = day.lowTemperature

        val highTemperature: Float?
            get() = day.highTemperature

        val narrative: String?
            get() = day.narrative

        val precipitationAmount: Float?
            get() = day.precipitationAmount

        val precipitationSnowAmount: Float?
            get() = day.precipitationSnowAmount

        val precipitationIsSnow: Boolean
            get() = day.precipitationIsSnow

        val precipitationChance: Int?
            get() = day.precipitationChance

        /**
         * This is parsed again on each access from the trimmed yyyy-MM-dd string. A ParseException
         * gives null rather than propagating.
         */
        val date: Date?
            get() {
                val iso8601Date = iso8601Date
                return if (iso8601Date != null) {
                    try {
                        parseISO8601Date(iso8601Date)
                    } catch (ignored: ParseException) {
                        null
                    }
                } else null
            }

        /**
         * This is a stored property computed once during construction, not a getter. It uses the
         * system default zone, not timeZone, and later edits to the day's date do not update it.
         */
        val dayOfWeek: DayOfWeek? =
            date?.toInstant()?.atZone(ZoneId.systemDefault())?.dayOfWeek

        /**
         * Days without a usable date all share the empty key, so a map keyed on this keeps only
         * one of them.
         */
        val mapKey: String
            get() = day.iso8601Date ?: ""

        val isToday: Boolean
            get() {
                val iso8601Date = iso8601Date
                // The current time is formatted again on each call, so the result can change
                // across midnight for the same object.
                return iso8601Date != null && Date().getIso8601Date() == iso8601Date
            }

        //Thirty minutes prior to sunrise, truncated to the hour.
        val shootingTimeStart: Date?
            get() {
                // For example, a sunrise at 06:45 gives 06:15 and then 06:00, and a sunrise at
                // 06:20 gives 05:50 and then 05:00. Instant truncation works on UTC hours, so
                // zones with a non-whole-hour offset do not get local whole hours.
                val sunriseTime = sunriseTime
                return if (sunriseTime != null) Date.from(
                    sunriseTime.toInstant()?.minus(30, ChronoUnit.MINUTES)?.truncatedTo(ChronoUnit.HOURS)
                ) else null
            }

        //Thirty minutes after sunset, truncated to the hour.
        val shootingTimeEnd: Date?
            get() {
                // For example, a sunset at 18:10 gives 18:40 and then 18:00, which is earlier than
                // the sunset itself. A sunset at 18:40 gives 19:10 and then 19:00.
                val sunsetTime = sunsetTime
                return if (sunsetTime != null) Date.from(
                    sunsetTime.toInstant()?.plus(30, ChronoUnit.MINUTES)?.truncatedTo(ChronoUnit.HOURS)
                ) else null
            }

        val sunriseTime: Date?
            get() = day.sunriseTime

        val sunsetTime: Date?
            get() = day.sunsetTime

        val moonriseTime: Date?
            get() = day.moonriseTime

        val moonsetTime: Date?
            get() = day.moonsetTime

        val moonOverheadTime: Date?
            get() = day.moonOverheadTime

        val moonUnderfootTime: Date?
            get() = day.moonUnderfootTime

        val moonIllumination: Int?
            get() = day.moonIllumination

        val moonPhasename: String?
            get() = day.moonPhasename

        companion object
    }

    /**
     * Only the hour data is deserialized. The time zone and pressureTrend come from whoever builds
     * the object.
     */
    class HistoricalHour(private val hour: SerializedHour, private val timeZone: String?) : DisplayHour {
        class SerializedHour {
            @SerializedName("time")
            var time: Date? = null

            @SerializedName("wind_direction")
            var windDirectionFromAPI: Int? = null

            @SerializedName("wind_speed")
            var windSpeed: Float? = null

            @SerializedName("icon")
            var icon: String? = null

            @SerializedName("temperature")
            var temperature: Float? = null

            @SerializedName("pressure")
            var pressure: Float? = null

            @SerializedName("qpf")
            var rainAccumulation: Float? = null

            @SerializedName("qpf_snow")
            var snowAccumulation: Float? = null
        }

        val serializedHour: SerializedHour
            get() = hour

        override val timezone: String?
            get() = timeZone

        override val time: Date?
            get() = hour.time

        override val localDateTime: LocalDateTime?
            get() = hour.time?.toLocalDateTime()

        override val icon: String?
            get() = hour.icon

        override val temperature: Float?
            get() = hour.temperature

        override val pressure: Float?
            get() = hour.pressure

        override val windSpeed: Float?
            get() = hour.windSpeed

        /**
         * A missing speed or a speed of exactly zero hides the direction, so calm hours report no
         * direction even when the API sent one.
         */
        override val windDirectionSourceInDegreesFromNorth: Int?
            get() {
                val windSpeed = hour.windSpeed

                if (windSpeed != null) {
                    if (windSpeed == 0.0f) {
                        return null
                    }
                    return hour.windDirectionFromAPI
                }

                return null
            }

        /**
         * Rain and snow are not summed. When both are present the larger one wins, so rain 0.2
         * with snow 1.5 gives 1.5. When only one is present, that one is returned. When both are
         * null, the result is null.
         */
        override val precipitationAmountForDisplay: Float?
            get() {
                if (hour.rainAccumulation == null) {
                    return hour.snowAccumulation
                } else if (hour.snowAccumulation == null) {
                    return hour.rainAccumulation
                }

                return hour.rainAccumulation!!.coerceAtLeast(hour.snowAccumulation!!)
            }

        /**
         * This has no SerializedName and starts as null. Code that builds the hours has to assign
         * it.
         */
        override var pressureTrend: Int? = null

        /**
         * Historical hours carry no chance, so this is always null.
         */
        override val precipitationChance: Int?
            get() = null

        val mapKey: String
            get() {
                val date = hour.time

                // Undated hours share the empty key.
                return date?.let { getIso8601DateAndHour(it) } ?: ""
            }

        companion object {
            /**
             * Starts at midnight of day in the Calendar default zone, not in timeZone, and steps
             * 24 times by one hour. Only the steps whose date string matches day's are kept.
             * Because each step adds one elapsed hour, a 23-hour day drops its last step into the
             * next date, where the filter removes it, and a 25-hour day never gets its final hour.
             */
            fun hoursForDay(day: Date, timeZone: String?): List<HistoricalHour> {
                val calendar: Calendar = Calendar.getInstance()
                calendar.setTime(day)
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)

                val expectedHours: MutableList<Date?> = ArrayList<Date?>(10)

                for (ii in 0..23) {
                    val date: Date = calendar.getTime()
                    calendar.add(Calendar.HOUR, 1)
                    expectedHours.add(date)
                }

                val hourList: MutableList<Date?> = ArrayList<Date?>()

                for (hour in expectedHours) {
                    // The filter compares formatted date strings, not Calendar fields, so it
                    // decides membership by whatever zone getIso8601Date formats in.
                    if (hour!!.getIso8601Date() == day.getIso8601Date()) {
                        hourList.add(hour)
                    }
                }

                // Each placeholder has only time set. Its wind direction, precipitation and other
                // readings are therefore null.
                return hourList.map { HistoricalHour(SerializedHour().apply { this.time = it }, timeZone) }
            }
        }
    }

    /**
     * Like HistoricalHour, but it also carries a precipitation chance, a short phrase, a sighting
     * chance and a precipitation type.
     */
    class ForecastHour(private val hour: SerializedHour, private val timeZone: String?) : DisplayHour {
        class SerializedHour {
            @SerializedName("time")
            var time: Date? = null

            @SerializedName("wind_direction")
            var windDirectionFromAPI: Int? = null

            @SerializedName("wind_speed")
            var windSpeed: Float? = null

            @SerializedName("icon")
            var icon: String? = null

            @SerializedName("temperature")
            var temperature: Float? = null

            @SerializedName("precipitation_chance_percentage")
            var precipitationChance: Int? = null

            @SerializedName("pressure")
            var pressure: Float? = null

            @SerializedName("wx_short_phrase")
            var precipDescription: String? = null

            @SerializedName("whitetail_sighting_percent_chance")
            var whitetailSightingPercentChance: Int? = null

            @SerializedName("qpf")
            var forecastedRainAccumulation: Float? = null

            @SerializedName("qpf_snow")
            var forecastedSnowAccumulation: Float? = null

            @SerializedName("precipitation_type")
            var precipitationType: String? = null
        }

        val serializedHour: SerializedHour
            get() = hour

        override val timezone: String?
            get() = timeZone

        override val time: Date?
            get() = hour.time

        override val localDateTime: LocalDateTime?
            get() = hour.time?.toLocalDateTime()

        override val icon: String?
            get() = hour.icon

        override val temperature: Float?
            get() = hour.temperature

        override val pressure: Float?
            get() = hour.pressure

        override val precipitationChance: Int?
            get() = hour.precipitationChance

        override val windSpeed: Float?
            get() = hour.windSpeed

        override val windDirectionSourceInDegreesFromNorth: Int?
            get() {
                val windSpeed = hour.windSpeed

                if (windSpeed != null) {
                    if (windSpeed == 0.0f) {
                        return null
                    }
                    return hour.windDirectionFromAPI
                }

                return null
            }

        /**
         * Uses the same rule as HistoricalHour: the larger of rain and snow, else whichever one is
         * non-null, else null.
         */
        override val precipitationAmountForDisplay: Float?
            get() {
                if (hour.forecastedRainAccumulation == null) {
                    return hour.forecastedSnowAccumulation
                } else if (hour.forecastedSnowAccumulation == null) {
                    return hour.forecastedRainAccumulation
                }

                return hour.forecastedRainAccumulation!!.coerceAtLeast(hour.forecastedSnowAccumulation!!)
            }

        override var pressureTrend: Int? = null

        val precipitationDescription: String?
            get() {
                return hour.precipDescription
            }

        val windDirectionForDisplay: String
            get() {
                val windDirection = windDirectionSourceInDegreesFromNorth

                if (windDirection != null) {
                    // Rounds to the nearest 45-degree octant. For example, 100 gives 2.22 and
                    // rounds to 2, which is "E". A value of 337 gives 7.49, which is "NW". A value
                    // of 350 gives 7.78 and rounds to 8, which wraps to "N". Anything rounding
                    // outside 0 to 8, such as -30 or 400, falls to the empty string.
                    return when (Math.round(windDirection.toDouble() / 45)) {
                        0L -> "N"
                        1L -> "NE"
                        2L -> "E"
                        3L -> "SE"
                        4L -> "S"
                        5L -> "SW"
                        6L -> "W"
                        7L -> "NW"
                        8L -> "N"
                        else -> ""
                    }
                }

                // This is also reached when the direction is hidden because the speed is missing
                // or zero.
                return ""
            }

        val whitetailSightingPercentChance: Int?
            get() {
                return hour.whitetailSightingPercentChance
            }

        val mapKey: String
            get() {
                val date = hour.time

                return date?.let { getIso8601DateAndHour(it) } ?: ""
            }

        companion object {
            /**
             * Clones expected hour objects per day, but with the hour and day set per expectation.
             * Filters the expected days based on the hourList time.
             * Returns a filtered list of hour objects that correspond to the day that was passed in.
             */
            suspend fun hoursForDay(day: Date, timeZone: String?): List<ForecastHour> {
                // Runs the same calendar walk as HistoricalHour.hoursForDay, but on the Default
                // dispatcher, so callers must be in a coroutine.
                return withContext(Dispatchers.Default) {
                    val calendar: Calendar = Calendar.getInstance()
                    calendar.setTime(day)
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)

                    val expectedHours: MutableList<Date?> = ArrayList<Date?>(10)

                    for (ii in 0..23) {
                        val date: Date = calendar.getTime()
                        calendar.add(Calendar.HOUR, 1)
                        expectedHours.add(date)
                    }

                    val hourList: MutableList<Date?> = ArrayList<Date?>()

                    for (hour in expectedHours) {
                        if (hour!!.getIso8601Date() == day.getIso8601Date()) {
                            hourList.add(hour)
                        }
                    }

                    hourList.map { ForecastHour(SerializedHour().apply { this.time = it }, timeZone) }
                }
            }
        }
    }

    /**
     * Both hour classes implement this. The default methods use only these properties, so they
     * behave the same for historical and forecast hours.
     */
    interface DisplayHour {
        val icon: String?
        val temperature: Float?
        val pressure: Float?
        val pressureTrend: Int?
        val time: Date?
        val timezone: String?
        val localDateTime: LocalDateTime?
        val windSpeed: Float?
        val windDirectionSourceInDegreesFromNorth: Int?
        val precipitationAmountForDisplay: Float?
        val precipitationChance: Int?

        fun getCompassDirectionForDegreesInNorth(): CompassDirection {
            val windDirection = windDirectionSourceInDegreesFromNorth

            if (windDirection != null) {
                val direction = CompassDirection.fromDegrees(windDirection)

                if (direction != null) {
                    return direction
                }
            }

            // This is the fallback when there is no direction or when CompassDirection.fromDegrees
            // returns null, so calm hours show north.
            return CompassDirection.N
        }

        /**
         * Maps an amount onto 1 - ln2/ln(k*p*50 + 2), which is 0 at p = 0 and rises toward 1. For
         * example, imperial 0.1 gives ln 7 ≈ 1.946 and a height of about 0.644. Metric amounts are
         * scaled first, so metric 2.54 lands at almost the same height as imperial 1.0. A null
         * amount gives 0.
         */
        fun getPrecipitationBarHeight(isImperialUnitSystem: Boolean): Float {
            var maximumValueOnGraph: Float = 1f

            if (!isImperialUnitSystem) {
                maximumValueOnGraph = 0.39370078f
            }

            return precipitationAmountForDisplay?.let {
                (1.0 - (ln(2.0) / ln((maximumValueOnGraph * (it) * 50.0) + 2.0))).toFloat()
            } ?: 0.0f
        }

        /**
         * The signed cube root of the deviation from the default pressure, divided by the gap down
         * to the low value, is mapped around 0.5. In imperial units, 29.92 gives 0.5, 28.0 gives
         * 0, and 30.5 gives about 0.836. Readings beyond the mirrored range fall outside 0 to 1. A
         * null pressure gives 0, the same as the low value.
         */
        fun getPressureBarHeight(isImperialUnitSystem: Boolean): Float {
            val defaultPressure = if (isImperialUnitSystem) 29.92f else 1013.2075f
            val defaultPressureLow = if (isImperialUnitSystem) 28.0f else 948.189f

            return pressure?.let {
                sign(it - defaultPressure) * (abs(it - defaultPressure) / (defaultPressure - defaultPressureLow))
                    .toDouble()
                    .pow(0.33333334f.toDouble())
                    .toFloat() * 0.5f + 0.5f
            } ?: 0.0f
        }
    }

    /**
     * Pairs one ForecastDay with its forecast hours, held in an immutable list.
     */
    data class ComposeDailyWeatherItem(
        val day: ForecastDay,
        val forecastHours: ImmutableList<ForecastHour>
    )

    companion object {
        /**
         * Returns a string resource id, not text. The imperial flag alone picks between the two
         * ids.
         */
        fun getPressureUnitResForDisplay(isImperialUnitSystem: Boolean): Int {
            if (isImperialUnitSystem) {
                return R.string.weather_pressure_measurement_imperial
            } else {
                return R.string.weather_pressure_measurement_metric
            }
        }

        /**
         * Same pattern as the pressure lookup, for the precipitation unit label.
         */
        fun getPrecipitationUnitResForDisplay(isImperialUnitSystem: Boolean): Int {
            if (isImperialUnitSystem) {
                return R.string.weather_precip_measurement_imperial
            } else {
                return R.string.weather_precip_measurement_metric
            }
        }

        /**
         * Same pattern as the pressure lookup, for the wind unit label.
         */
        fun getWindUnitResForDisplay(isImperialUnitSystem: Boolean): Int {
            if (isImperialUnitSystem) {
                return R.string.weather_wind_measurement_imperial
            } else {
                return R.string.weather_wind_measurement_metric
            }
        }
    }
}
