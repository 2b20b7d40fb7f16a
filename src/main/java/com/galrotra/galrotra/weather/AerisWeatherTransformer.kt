/*
 * Turns an Apollo weather-summary response into a WeatherConditionDto, converting temperatures
 * from Celsius, wind speeds from metres per second and pressures from millibars into the user's
 * unit system. invoke reads current conditions from the first period and works out a pressure
 * trend. It then builds the DTO and attaches daily and hourly forecast lists, plus historical
 * hours when asked, through the three public helpers. Each helper returns an empty list when its
 * section or that section's list is null, and passes the section's timezone to every item it
 * builds. The class holds no fields, so no state carries over between calls.
 */
package com.galrotra.galrotra.weather

import com.apollographql.apollo.api.ApolloResponse
import com.galrotra.common.units.celsiusToUserUnitSystem
import com.galrotra.common.units.metersPerSecondToUserUnitSystem
import com.galrotra.common.units.millibarsToUserUnitSystem
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.data.dto.WeatherConditionDto
import com.galrotra.supergraph.FetchWeatherSummaryQuery
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date
import javax.inject.Inject

class AerisWeatherTransformer @Inject constructor() {
  operator fun invoke(
    weatherResult: ApolloResponse<FetchWeatherSummaryQuery.Data>,
    includeHistorical: Boolean,
    now: ZonedDateTime,
    location: ONXPoint,
    unitSystem: UnitSystem
  ): WeatherConditionDto {
    // Only the first period is used; if the data or the period list is null or empty, the
    // current-condition values stay null, the icon is empty and the precipitation chance is 0.
    val currentConditions =
      weatherResult.data?.currentConditions?.periods?.firstOrNull()
    val hourlyForecast = weatherResult.data?.hourlyForecast
    val dailyForecast = weatherResult.data?.dailyForecast
    val historicalHourly = weatherResult.data?.hourlyHistory

    val currentConditionsPressure = currentConditions?.pressure
    // Index 1 is read, so a forecast with fewer than two hours yields null here and a steady trend
    // below.
    val hourlyForecastPressure =
      weatherResult.data?.hourlyForecast?.hours?.getOrNull(1)?.pressure

    // Compares current pressure with the next forecast hour: 1 rising, -1 falling, 0 steady
    val pressureTrend = when {
      // A missing pressure on either side reads as steady.
      currentConditionsPressure == null || hourlyForecastPressure == null ||
        currentConditionsPressure == hourlyForecastPressure -> 0
      // Current 1013.0 with next 1014.5 gives 1.
      hourlyForecastPressure > currentConditionsPressure -> 1
      else -> -1
    }

    // The current whitetail chance comes from the first forecast hour rather than from current
    // conditions, and it is null when there are no hours.
    val whitetailSightingPercentChance =
      hourlyForecast?.hours?.firstOrNull()?.gameForecast?.percentChanceOfSeeingWhitetail

    val result = WeatherConditionDto(
      icon = currentConditions?.iconName?.rawValue.orEmpty(),
      unitSystem = unitSystem.ordinal,
      latitude = location.latitude.toFloat(),
      longitude = location.longitude.toFloat(),
      temperature = currentConditions?.temperature?.let {
        it.toFloat().celsiusToUserUnitSystem(unitSystem)
      },
      feelsLike = currentConditions?.feelsLike?.let {
        it.toFloat().celsiusToUserUnitSystem(unitSystem)
      },
      windSpeed = currentConditions?.windVelocity?.let {
        it.toFloat().metersPerSecondToUserUnitSystem(unitSystem)
      },
      barometricPressure = currentConditions?.pressure?.let {
        it.toFloat().millibarsToUserUnitSystem(unitSystem)
      },
      barometricPressureTrend = pressureTrend,
      windDirectionFromApi = currentConditions?.windDirection,
      precipitationChance = currentConditions?.percentChanceOfPrecipitation ?: 0,
      currentWhitetailSightingPercentChance = whitetailSightingPercentChance,
      updatedAt = Date(now.toInstant().toEpochMilli()),
      timeZone = dailyForecast?.timezone
    )

    // Forecast days and hours are always set, possibly to empty lists.
    result.setForecastDays(getForecastDaily(dailyForecast, unitSystem))
    result.setForecastHours(getForecastHourly(hourlyForecast, unitSystem))

    // Historical hours are set only on request; otherwise the DTO keeps whatever it holds by
    // default.
    if (includeHistorical) {
      result.setHistoricalHours(getHistoricalHourly(historicalHourly, unitSystem))
    }

    return result
  }


  /**
   * Maps each history period to a HistoricalHour in the user's units, paired with the history's
   * timezone, and returns an empty list when the history or its periods are null.
   */
  fun getHistoricalHourly(
    historicalHourly: FetchWeatherSummaryQuery.HourlyHistory?,
    unitSystem: UnitSystem
  ): List<WeatherCondition.HistoricalHour> {
    return historicalHourly?.let { forecast ->
      forecast.periods?.map { day ->
        WeatherCondition.HistoricalHour(
          WeatherCondition.HistoricalHour.SerializedHour().apply {
            // startTime is read without a null check, so every period carries a time.
            time = Date.from(day.startTime.toInstant())
            temperature = day.temperature?.let {
              it.toFloat().celsiusToUserUnitSystem(unitSystem)
            }
            windDirectionFromAPI = day.windDirection
            windSpeed = day.windVelocity?.let {
              it.toFloat().metersPerSecondToUserUnitSystem(unitSystem)
            }
            icon = day.iconName?.rawValue.orEmpty()
            pressure = day.pressure?.let {
              it.toFloat().millibarsToUserUnitSystem(unitSystem)
            }
            // Rain and snow go through the shared accumulation converters, the same ones the daily
            // and hourly builders use.
            rainAccumulation = day.precipitation.maybeConvertRainAccumulation(unitSystem)
            snowAccumulation = day.snowFallRate.maybeConvertSnowAccumulation(unitSystem)
          },
          historicalHourly.timezone
        )
      }
    } ?: emptyList()
  }

  /**
   * Maps each forecast day to a ForecastDay in the user's units, with the forecast's timezone, and
   * returns an empty list when the forecast or its days are null.
   */
  fun getForecastDaily(
    forecastDaily: FetchWeatherSummaryQuery.DailyForecast?,
    unitSystem: UnitSystem
  ): List<WeatherCondition.ForecastDay> {
    return forecastDaily?.let { forecast ->
      forecast.days?.map { day ->
        WeatherCondition.ForecastDay(
          WeatherCondition.ForecastDay.SerializedDay().apply {
            // The date string is written in the device's default zone, not the forecast's. For
            // example, a day starting at midnight at UTC+2 renders as 22:00 of the previous day on
            // a device set to UTC.
            iso8601Date =  day.startTime.withZoneSameInstant(ZoneId.systemDefault()).toString()
            icon = day.iconName?.rawValue.orEmpty()
            lowTemperature = day.minTemperature?.let {
              it.toFloat().celsiusToUserUnitSystem(unitSystem)
            }
            highTemperature = day.maxTemperature?.let {
              it.toFloat().celsiusToUserUnitSystem(unitSystem)
            }

            narrative = day.description
            precipitationAmount =
              day.precipitation.maybeConvertRainAccumulation(unitSystem)
            precipitationSnowAmount = day.snowFallRate.maybeConvertSnowAccumulation(unitSystem)
            // Snow is flagged whenever the converted snow amount differs from 0.0f, independent of
            // the rain amount.
            precipitationIsSnow = precipitationSnowAmount != 0.0f
            precipitationChance = day.percentChanceOfPrecipitation
            // Each sun and moon time stays null when solarLunar, its solar or lunar part, or that
            // event is missing.
            sunriseTime = day.solarLunar?.solar?.rise?.let { Date.from(it.toInstant()) }
            sunsetTime = day.solarLunar?.solar?.set?.let { Date.from(it.toInstant()) }
            moonriseTime = day.solarLunar?.lunar?.rise?.let { Date.from(it.toInstant()) }
            moonsetTime = day.solarLunar?.lunar?.set?.let { Date.from(it.toInstant()) }
            moonOverheadTime = day.solarLunar?.lunar?.overhead?.let { Date.from(it.toInstant()) }
            moonUnderfootTime = day.solarLunar?.lunar?.underfoot?.let { Date.from(it.toInstant()) }
            moonIllumination = day.solarLunar?.lunar?.illumination
            moonPhasename = day.solarLunar?.lunar?.phaseName
          },
          forecastDaily.timezone
        )
      }
    } ?: emptyList()
  }

  /**
   * Maps each forecast hour to a ForecastHour in the user's units, with the forecast's timezone,
   * and returns an empty list when the forecast or its hours are null.
   */
  fun getForecastHourly(
    forecastHourly: FetchWeatherSummaryQuery.HourlyForecast?,
    unitSystem: UnitSystem
  ): List<WeatherCondition.ForecastHour> {
    return forecastHourly?.let { forecast ->
      forecast.hours?.map { day ->
        WeatherCondition.ForecastHour(
          WeatherCondition.ForecastHour.SerializedHour().apply {
            time = Date.from(day.startTime.toInstant())
            icon = day.iconName?.rawValue.orEmpty()
            temperature = day.temperature?.let {
              it.toFloat().celsiusToUserUnitSystem(unitSystem)
            }
            precipitationChance = day.percentChanceOfPrecipitation
            pressure = day.pressure?.let {
              it.toFloat().millibarsToUserUnitSystem(unitSystem)
            }
            windSpeed = day.windVelocity?.let {
              it.toFloat().metersPerSecondToUserUnitSystem(unitSystem)
            }
            windDirectionFromAPI = day.windDirection
            forecastedRainAccumulation =
              day.precipitation.maybeConvertRainAccumulation(unitSystem)
            forecastedSnowAccumulation = day.snowFallRate.maybeConvertSnowAccumulation(unitSystem)
            precipDescription = day.description
            // The first hour's value here is the same one invoke reports as the current whitetail
            // chance.
            whitetailSightingPercentChance = day.gameForecast?.percentChanceOfSeeingWhitetail
          },
          forecastHourly.timezone
        )
      }
    } ?: emptyList()
  }
}
