package com.galrotra.galrotra.weather

import androidx.annotation.VisibleForTesting
import com.galrotra.common.units.Centimeter
import com.galrotra.common.units.Millimeter
import com.galrotra.common.utils.round
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.time.toLocalDateTime
import com.galrotra.galrotra.R
import com.galrotra.galrotra.weather.WeatherCondition.ForecastDay
import com.galrotra.galrotra.weather.WeatherCondition.ForecastHour
import java.time.ZoneId
import kotlin.math.roundToInt
import kotlin.ranges.LongRange

/**
 * A null chance shows as "--%" and never as an empty string.
 */
fun Int?.precipitationChanceForDisplay(): String =
    if (this != null) "$this%" else "--%"

/**
 * Consistent rounding for independent call sites building OutdoorRecreationWeatherQuery
 */
fun Double.roundForQueryCall(): Double =
    round(3)

/**
 * Format decimal point for various weather stats (wind, precip etc)
 * If value is null, returns "--"
 * @receiver may be null in which case returns "--"
 * @param isImperialUnitSystem if true, show 2 decimal places, otherwise 1. true by default
 */
fun Float?.formatDecimalsForDisplay(isImperialUnitSystem: Boolean = true) =
    this?.let {
        // String.format uses the default locale, so the decimal separator may be a comma, e.g.
        // 1.5f gives "1.50" or "1,50".
        if (isImperialUnitSystem) {
            "%.2f".format(it)
        } else {
            "%.1f".format(it)
        }
    } ?: "--"

/**
 * Convert mm to inches if unitSystem is imperial, or cm if metric
 * If precip is null, assumes 0.0.
 * @receiver the raw precipitation amount in mm
 * @param unitSystem determine whether to convert to inches or cm
 */
@VisibleForTesting
fun Double?.maybeConvertRainAccumulation(unitSystem: UnitSystem): Float =
    Millimeter(this ?: 0.0).let { inMillimeters ->
        if (unitSystem == UnitSystem.IMPERIAL) {
            inMillimeters.toInch().value
        } else {
            // Millimetres divided by 10 give centimetres, e.g. 25.0 mm becomes 2.5.
            inMillimeters.value / 10
        }
    }.toFloat()

/**
 * Convert cm to inches if unitSystem is imperial, or leave in cm if metric
 * If precip is null, assumes 0.0.
 * @receiver the raw precipitation amount in cm
 * @param unitSystem determine whether to convert to inches or cm
 */
@VisibleForTesting
fun Double?.maybeConvertSnowAccumulation(unitSystem: UnitSystem): Float =
    Centimeter(this ?: 0.0).let { inCentimeters ->
        if (unitSystem == UnitSystem.IMPERIAL) {
            inCentimeters.toInch().value
        } else {
            // Metric snow is already in centimetres, so the value passes through unchanged.
            inCentimeters.value
        }
    }.toFloat()

/**
 * Conversions operating on domain-level OutdoorRecreationWeather [ForecastDay]
 * to map a DailyPrecipitationForecastData for UI display.
 * Predominantly concerned with human-readable unit / unit system considerations.
 */
@VisibleForTesting
fun ForecastDay.precipitationSummaryDataForDay(
    isImperialUnitSystem: Boolean = true
) : DailyPrecipitationForecastData {
    // On snow days only the snow amount is shown and any rain amount is ignored. A null total
    // stays null here, unlike the accumulation converters, which treat null as 0.0.
    val accumulationTotal =
        if (precipitationIsSnow) precipitationSnowAmount
        else precipitationAmount
    // null for clarity, to be converted to "--" on final display
    val accumulationTotalText =
        // find amount to display of snow/rain
        accumulationTotal
        // format, based on unit system
        ?.formatDecimalsForDisplay(isImperialUnitSystem)
    return DailyPrecipitationForecastData(
        accumulationTotalText,
        precipitationChance,
        if (precipitationIsSnow) {
            R.string.weather_precipitation_type_snow
        } else {
            R.string.weather_precipitation_type_rain
        },
        WeatherCondition.getPrecipitationUnitResForDisplay(isImperialUnitSystem)
    )
}

/**
 * Take the [shootingTimeStart] and [shootingTimeEnd] from [OutdoorRecreationWeather]
 * and turn to a range of Long representing Epoch time by day.
 * These are then used as bounds within wherein we deem hours relevant for
 * deer sighting chance calculation.
 * @return null if [shootingTimeStart] or [shootingTimeEnd] are null
 */
fun ForecastDay.shootingWindowForDayOrNull(): LongRange? =
    (
        shootingTimeStart?.toInstant()?.toEpochMilli() to
        shootingTimeEnd?.toInstant()?.toEpochMilli()
    ).let { (start, end) ->
        if (start != null && end != null) {
            // LongRange includes both ends, so an hour stamped exactly at shooting end still
            // counts. If start is after end the range is empty and no hour qualifies.
            LongRange(start, end)
        } else {
            null
        }
    }

/**
 * Extension function to find the most common wind direction, min and max wind speeds (and unit)
 * from Daily forecast hours, and return a [DailyWindForecastData].
 */
@VisibleForTesting
fun List<ForecastHour>.windSummaryDataForDay(
    isImperialUnitSystem: Boolean = true
) : DailyWindForecastData {
    // custom measurement (mph vs kph) depending on user preference
    // is already handled domain level, it will be either mph or kmph.
    // Therefore, we do not need to consider the user preference here.
    return DailyWindForecastData(
        windHigh =
            mapNotNull { it.windSpeed }.maxOrNull()?.roundToInt(),
        windLow =
            mapNotNull { it.windSpeed }.minOrNull()?.roundToInt(),
        // use most common directional wind
        windDirection =
            groupBy { it.windDirectionForDisplay }.maxByOrNull { it.value.size }?.key?: "",
        windUnitRes = WeatherCondition.getWindUnitResForDisplay(isImperialUnitSystem)
    )
}

/**
 * Extension function to find high and low whitetail sighting percent chance,
 * and the Time at which the highest sighting score is found.
 * @param epochMilliShootingWindow Long range (in EPOCH mS) within which to consider forecast hours
 * from which to find the low AND high values for deer sighting chance.
 */
@VisibleForTesting
fun List<ForecastHour>.deerForecastDataForDay(
    epochMilliShootingWindow: LongRange?
) : DailyWhitetailForecastData {
    // Keeps only hours that have a time and a sighting chance and fall inside the shooting window.
    // With a null window no hour qualifies, so high, low and high hour all come back null.
    val movementByHour = mapNotNull {
        // just lowest -highest, convert to local time & mostly just show hour
        it.time?.toInstant()?.toEpochMilli()?.let { epochMilli ->
            if (
                epochMilliShootingWindow?.contains(epochMilli) == true
            ) {
                it.whitetailSightingPercentChance?.let { whitetailValue ->
                    it to whitetailValue
                }
            } else {
                null
            }
        }
    }
    // On ties maxByOrNull keeps the first match, so the earliest qualifying hour in list order
    // becomes the high hour.
    val maxMovementMaybe = movementByHour.maxByOrNull { it.second }
    // The high hour is attached to the device's default zone through ZoneId.systemDefault().
    return DailyWhitetailForecastData(
        whitetailMovementHigh = maxMovementMaybe?.second,
        whitetailMovementHighHour =
            // ZonedDateTime representing hour
            maxMovementMaybe?.first?.time?.let { date -> date.toLocalDateTime().atZone(ZoneId.systemDefault()) },
        whitetailMovementLow = movementByHour.minOfOrNull { it.second }
    )
}
