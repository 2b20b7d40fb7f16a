/*
 * Describes, as static data for the Apollo runtime, the field tree of a weather summary query:
 * four root fields and every nested object and scalar they select, each with its GraphQL type and
 * nullability. Nested lists are built bottom-up and attached to parent fields through
 * selections(), so __root is the only entry point and every private list is reached from it. Root
 * fields bind their arguments to the operation variables now, nextWeek, oneDayAgo and location, or
 * to the literal intervals HOUR and MINUTE. Object property initializers run in declaration order,
 * so each list must be declared before any list that embeds it.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GameForecastHour
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Lunar
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.Solar
import com.galrotra.supergraph.type.SolarLunarPeriod
import com.galrotra.supergraph.type.Time
import com.galrotra.supergraph.type.WeatherCondition
import com.galrotra.supergraph.type.WeatherDay
import com.galrotra.supergraph.type.WeatherForecastDaily
import com.galrotra.supergraph.type.WeatherForecastHourly
import com.galrotra.supergraph.type.WeatherHour
import com.galrotra.supergraph.type.WeatherIcon
import com.galrotra.supergraph.type.WeatherPeriod

/**
 * Every member is a val built once when the object is first accessed; only __root is public.
 */
public object FetchWeatherSummaryQuerySelections {
  /**
   * Moon fields read under solarLunar.lunar. The list must stay above __solarLunar, because
   * initializers run top to bottom and that list reads it. Times use the custom Time scalar, and
   * every field except __typename is nullable.
   */
  private val __lunar: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "illumination",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "overhead",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "phaseName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "rise",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "set",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "underfoot",
      type = Time.type
    ).build()
  )

  /**
   * Sun rise, set and transit times for solarLunar.solar. Like __lunar, it must be initialized
   * before __solarLunar reads it.
   */
  private val __solar: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "rise",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "set",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "transit",
      type = Time.type
    ).build()
  )

  /**
   * One SolarLunarPeriod per day. startTime is declared non-null, while endTime and the lunar and
   * solar objects may be null. The lunar and solar objects each carry their own nested selection.
   */
  private val __solarLunar: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startTime",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endTime",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "lunar",
      type = Lunar.type
    ).selections(__lunar).build(),
    CompiledField.Builder(
      name = "solar",
      type = Solar.type
    ).selections(__solar).build()
  )

  /**
   * Per-day fields of the daily forecast: feels-like and temperature extremes, precipitation
   * figures, a description, a WeatherIcon value and the nested solarLunar period. Only __typename
   * and startTime are non-null.
   */
  private val __days: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startTime",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endTime",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "maxFeelsLike",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "minFeelsLike",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "maxTemperature",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "minTemperature",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "precipitation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "snowFallRate",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "percentChanceOfPrecipitation",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "iconName",
      type = WeatherIcon.type
    ).build(),
    CompiledField.Builder(
      name = "solarLunar",
      type = SolarLunarPeriod.type
    ).selections(__solarLunar).build()
  )

  /**
   * Object under the DailyForecast alias. timezone is non-null. days is typed notNull().list(),
   * which makes it a nullable list whose elements may not be null, each shaped by __days.
   */
  private val __weatherForecastDaily: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "timezone",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "days",
      type = WeatherDay.type.notNull().list()
    ).selections(__days).build()
  )

  /**
   * Reached only through the conditional gameForecast field in __hours, so it is part of a result
   * only when that field's condition holds.
   */
  private val __gameForecast: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "percentChanceOfSeeingWhitetail",
      type = GraphQLInt.type
    ).build()
  )

  private val __hours: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startTime",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endTime",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "feelsLike",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "gameForecast",
      type = GameForecastHour.type
    ).condition(listOf(
      CompiledCondition("includeGameForecast", false)
    )).selections(__gameForecast).build(),
    CompiledField.Builder(
      name = "temperature",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "windDirection",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "windVelocity",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "pressure",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "precipitation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "snowFallRate",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "iconName",
      type = WeatherIcon.type
    ).build(),
    CompiledField.Builder(
      name = "percentChanceOfPrecipitation",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Object under the HourlyForecast alias. It has the same shape as __weatherForecastDaily, but
   * its hours list is shaped by __hours.
   */
  private val __weatherForecastHourly: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "timezone",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hours",
      type = WeatherHour.type.notNull().list()
    ).selections(__hours).build()
  )

  /**
   * Period fields for the HourlyHistory alias. It differs from __periods1 only by lacking
   * percentChanceOfPrecipitation, so a change meant for both lists has to be made in each.
   */
  private val __periods: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startTime",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endTime",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "feelsLike",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "temperature",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "windDirection",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "windVelocity",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "pressure",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "precipitation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "snowFallRate",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "iconName",
      type = WeatherIcon.type
    ).build()
  )

  /**
   * Object under HourlyHistory: a non-null timezone plus a nullable list of non-null WeatherPeriod
   * items shaped by __periods.
   */
  private val __weatherConditions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "timezone",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "periods",
      type = WeatherPeriod.type.notNull().list()
    ).selections(__periods).build()
  )

  /**
   * Period fields for CurrentConditions. They match __periods plus percentChanceOfPrecipitation,
   * which is why the two lists are kept separate rather than shared.
   */
  private val __periods1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startTime",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endTime",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "feelsLike",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "temperature",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "windDirection",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "windVelocity",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "pressure",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "precipitation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "percentChanceOfPrecipitation",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "snowFallRate",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "iconName",
      type = WeatherIcon.type
    ).build()
  )

  /**
   * Object under CurrentConditions. It is identical to __weatherConditions except that periods
   * uses __periods1.
   */
  private val __weatherConditions1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "timezone",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "periods",
      type = WeatherPeriod.type.notNull().list()
    ).selections(__periods1).build()
  )

  /**
   * Root selections read by the Apollo runtime. Aliases give each root field its own response key.
   * weatherConditions appears twice with different arguments, and in GraphQL two such fields
   * cannot share one key, so HourlyHistory and CurrentConditions must stay distinct. Arguments are
   * tied to schema definitions through the Query argument descriptors, and CompiledVariable values
   * are taken from the operation's variables. Both forecasts run from now to nextWeek.
   * HourlyHistory spans oneDayAgo to now at HOUR interval. CurrentConditions passes only MINUTE
   * and location, with no from or to.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "weatherForecastDaily",
      type = WeatherForecastDaily.type.notNull()
    ).alias("DailyForecast").arguments(listOf(
      CompiledArgument.Builder(Query.__weatherForecastDaily_from).value(CompiledVariable("now")).build(),
      CompiledArgument.Builder(Query.__weatherForecastDaily_location).value(CompiledVariable("location")).build(),
      CompiledArgument.Builder(Query.__weatherForecastDaily_to).value(CompiledVariable("nextWeek")).build()
    )).selections(__weatherForecastDaily).build(),
    CompiledField.Builder(
      name = "weatherForecastHourly",
      type = WeatherForecastHourly.type.notNull()
    ).alias("HourlyForecast").arguments(listOf(
      CompiledArgument.Builder(Query.__weatherForecastHourly_from).value(CompiledVariable("now")).build(),
      CompiledArgument.Builder(Query.__weatherForecastHourly_location).value(CompiledVariable("location")).build(),
      CompiledArgument.Builder(Query.__weatherForecastHourly_to).value(CompiledVariable("nextWeek")).build()
    )).selections(__weatherForecastHourly).build(),
    CompiledField.Builder(
      name = "weatherConditions",
      type = WeatherCondition.type.notNull()
    ).alias("HourlyHistory").arguments(listOf(
      CompiledArgument.Builder(Query.__weatherConditions_from).value(CompiledVariable("oneDayAgo")).build(),
      CompiledArgument.Builder(Query.__weatherConditions_interval).value("HOUR").build(),
      CompiledArgument.Builder(Query.__weatherConditions_location).value(CompiledVariable("location")).build(),
      CompiledArgument.Builder(Query.__weatherConditions_to).value(CompiledVariable("now")).build()
    )).selections(__weatherConditions).build(),
    CompiledField.Builder(
      name = "weatherConditions",
      type = WeatherCondition.type.notNull()
    ).alias("CurrentConditions").arguments(listOf(
      CompiledArgument.Builder(Query.__weatherConditions_interval).value("MINUTE").build(),
      CompiledArgument.Builder(Query.__weatherConditions_location).value(CompiledVariable("location")).build()
    )).selections(__weatherConditions1).build()
  )
}
