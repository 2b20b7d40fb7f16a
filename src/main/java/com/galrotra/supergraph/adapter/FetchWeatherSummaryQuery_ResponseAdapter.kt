/*
 * Converts the JSON response of FetchWeatherSummaryQuery into its nested Kotlin result objects,
 * and writes those objects back out as JSON. Each nested object adapts one level of the result
 * tree. Data reaches DailyForecast, HourlyForecast, HourlyHistory and CurrentConditions, which
 * reach Day, Hour, Period and Period1, and those reach SolarLunar, Lunar, Solar and GameForecast.
 * Every fromJson walks the keys of one JSON object, keeps each value in a local chosen by its
 * index in RESPONSE_NAMES, then builds the result, failing through missingField if a required key
 * never appeared. Callers wrap each adapter with obj(), which opens and closes the braces around
 * these field-level reads and writes.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.FetchWeatherSummaryQuery
import com.galrotra.supergraph.type.WeatherIcon
import com.galrotra.supergraph.type.adapter.WeatherIcon_ResponseAdapter
import java.time.ZonedDateTime

/**
 * Groups the adapters as nested singletons so parent adapters can refer to their children by short
 * names such as Day or Period1; none of them holds mutable state between calls.
 */
object FetchWeatherSummaryQuery_ResponseAdapter {

  /**
   * Adapts the root of the response, whose four keys are all required, so a response lacking any
   * one of them cannot become a Data value.
   */
  object Data : Adapter<FetchWeatherSummaryQuery.Data> {
    /**
     * The position of each name is the number the when block in fromJson matches on, so the list
     * and the branches must change together; here 0 is DailyForecast and 3 is CurrentConditions.
     */
    val RESPONSE_NAMES = listOf("DailyForecast", "HourlyForecast", "HourlyHistory", "CurrentConditions")

    /**
     * Keys may come in any order, because each value is routed by the index selectName returns
     * rather than by its place in the stream. Each child value is read through obj(), which
     * consumes the braces around it, since the child adapters read only the fields inside.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchWeatherSummaryQuery.Data {
      // The holders start as null so that, after the loop, null means the key was never seen.
      var _dailyForecast: FetchWeatherSummaryQuery.DailyForecast? = null
      var _hourlyForecast: FetchWeatherSummaryQuery.HourlyForecast? = null
      var _hourlyHistory: FetchWeatherSummaryQuery.HourlyHistory? = null
      var _currentConditions: FetchWeatherSummaryQuery.CurrentConditions? = null

      // Loops until selectName gives an index with no branch. Each branch must consume exactly one
      // value so the reader is left at the next key; if the same key appears twice, the later
      // value overwrites the earlier one.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _dailyForecast = DailyForecast.obj().fromJson(reader, customScalarAdapters)
          1 -> _hourlyForecast = HourlyForecast.obj().fromJson(reader, customScalarAdapters)
          2 -> _hourlyHistory = HourlyHistory.obj().fromJson(reader, customScalarAdapters)
          3 -> _currentConditions = CurrentConditions.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Arguments are evaluated in order, so when both DailyForecast and CurrentConditions are
      // absent the failure names DailyForecast, the first one checked.
      return FetchWeatherSummaryQuery.Data(
        dailyForecast = _dailyForecast ?: missingField(reader, "DailyForecast"),
        hourlyForecast = _hourlyForecast ?: missingField(reader, "HourlyForecast"),
        hourlyHistory = _hourlyHistory ?: missingField(reader, "HourlyHistory"),
        currentConditions = _currentConditions ?: missingField(reader, "CurrentConditions")
      )
    }

    /**
     * Writes only the four name/value pairs; the surrounding braces come from whatever wraps this
     * adapter, such as obj(). Keys go out with the same spellings that RESPONSE_NAMES lists, so
     * the output can be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchWeatherSummaryQuery.Data) {
      writer.name("DailyForecast")
      // The child value is written through obj() so its fields land inside their own nested braces
      // under the name just written.
      DailyForecast.obj().toJson(writer, customScalarAdapters, value.dailyForecast)

      writer.name("HourlyForecast")
      HourlyForecast.obj().toJson(writer, customScalarAdapters, value.hourlyForecast)

      writer.name("HourlyHistory")
      HourlyHistory.obj().toJson(writer, customScalarAdapters, value.hourlyHistory)

      writer.name("CurrentConditions")
      CurrentConditions.obj().toJson(writer, customScalarAdapters, value.currentConditions)
    }
  }

  /**
   * Adapts a daily forecast wrapper: __typename and timezone are required strings, while days may
   * be null or absent.
   */
  object DailyForecast : Adapter<FetchWeatherSummaryQuery.DailyForecast> {
    /**
     * Index 0 is __typename, 1 timezone and 2 days, matching the when branches below.
     */
    val RESPONSE_NAMES = listOf("__typename", "timezone", "days")

    /**
     * Reads the three keys in any order, then checks the two required strings; days is the only
     * field that may stay null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchWeatherSummaryQuery.DailyForecast {
      var __typename: String? = null
      var timezone: String? = null
      var days: List<FetchWeatherSummaryQuery.Day>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> timezone = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each entry is read as a full object through Day.obj(), and only the list as a whole is
          // wrapped with nullable(), so a JSON null gives a null list while the entries themselves
          // are not read as nullable.
          2 -> days = Day.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // days is passed on without a check, so an absent key and an explicit JSON null give the
      // same null result, and a consumer cannot tell them apart.
      return FetchWeatherSummaryQuery.DailyForecast(
        __typename = __typename ?: missingField(reader, "__typename"),
        timezone = timezone ?: missingField(reader, "timezone"),
        days = days
      )
    }

    /**
     * Mirrors fromJson key for key; a null days list is written as a JSON null rather than being
     * left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchWeatherSummaryQuery.DailyForecast) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("timezone")
      StringAdapter.toJson(writer, customScalarAdapters, value.timezone)

      writer.name("days")
      // Uses the same obj, list and nullable chain as fromJson, so each Day is written as its own
      // object inside an array.
      Day.obj().list().nullable().toJson(writer, customScalarAdapters, value.days)
    }
  }

  /**
   * Adapts one day of the daily forecast. Only __typename and startTime are required; the other
   * eleven fields stay null when their key is missing or holds null.
   */
  object Day : Adapter<FetchWeatherSummaryQuery.Day> {
    /**
     * Thirteen names indexed 0 to 12; for example index 9 is percentChanceOfPrecipitation and 12
     * is solarLunar, the same numbers used by the branches below.
     */
    val RESPONSE_NAMES = listOf("__typename", "startTime", "endTime", "maxFeelsLike", "minFeelsLike", "maxTemperature", "minTemperature", "precipitation", "snowFallRate", "percentChanceOfPrecipitation", "description", "iconName", "solarLunar")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchWeatherSummaryQuery.Day {
      var __typename: String? = null
      // Time fields are kept as ZonedDateTime values produced by the shared timeAdapter.
      var startTime: ZonedDateTime? = null
      var endTime: ZonedDateTime? = null
      var maxFeelsLike: Double? = null
      var minFeelsLike: Double? = null
      var maxTemperature: Double? = null
      var minTemperature: Double? = null
      var precipitation: Double? = null
      var snowFallRate: Double? = null
      var percentChanceOfPrecipitation: Int? = null
      var description: String? = null
      var iconName: WeatherIcon? = null
      var solarLunar: FetchWeatherSummaryQuery.SolarLunar? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // startTime uses timeAdapter without nullable(), matching the required check on it
          // below, while endTime on the next branch is wrapped so that a JSON null yields null.
          1 -> startTime = com.galrotra.core.supergraph.adapters.timeAdapter.fromJson(reader, customScalarAdapters)
          2 -> endTime = com.galrotra.core.supergraph.adapters.timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          // The Nullable adapters accept a JSON null for these numbers and return null for it, so
          // a missing reading and a null reading look the same afterwards.
          3 -> maxFeelsLike = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> minFeelsLike = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> maxTemperature = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> minTemperature = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> precipitation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> snowFallRate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // The chance of precipitation is read as an integer, unlike the double-valued
          // temperature and precipitation amounts.
          9 -> percentChanceOfPrecipitation = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          10 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The icon is read through the WeatherIcon adapter, wrapped so that a JSON null gives a
          // null icon.
          11 -> iconName = WeatherIcon_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // solarLunar is a nested object read through obj(); nullable() outside it lets a JSON
          // null stand in for the whole object.
          12 -> solarLunar = SolarLunar.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename and startTime can fail here; every other value is copied as read and may
      // be null.
      return FetchWeatherSummaryQuery.Day(
        __typename = __typename ?: missingField(reader, "__typename"),
        startTime = startTime ?: missingField(reader, "startTime"),
        endTime = endTime,
        maxFeelsLike = maxFeelsLike,
        minFeelsLike = minFeelsLike,
        maxTemperature = maxTemperature,
        minTemperature = minTemperature,
        precipitation = precipitation,
        snowFallRate = snowFallRate,
        percentChanceOfPrecipitation = percentChanceOfPrecipitation,
        description = description,
        iconName = iconName,
        solarLunar = solarLunar
      )
    }

    /**
     * Writes all thirteen keys, including those whose value is null, each with the same adapter
     * chain chosen in fromJson, so one side reads what the other writes.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchWeatherSummaryQuery.Day) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("startTime")
      // Required startTime is written with the unwrapped timeAdapter, since its value here is
      // never null.
      com.galrotra.core.supergraph.adapters.timeAdapter.toJson(writer, customScalarAdapters, value.startTime)

      writer.name("endTime")
      com.galrotra.core.supergraph.adapters.timeAdapter.nullable().toJson(writer, customScalarAdapters, value.endTime)

      writer.name("maxFeelsLike")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxFeelsLike)

      writer.name("minFeelsLike")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.minFeelsLike)

      writer.name("maxTemperature")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxTemperature)

      writer.name("minTemperature")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.minTemperature)

      writer.name("precipitation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.precipitation)

      writer.name("snowFallRate")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.snowFallRate)

      writer.name("percentChanceOfPrecipitation")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.percentChanceOfPrecipitation)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("iconName")
      WeatherIcon_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.iconName)

      writer.name("solarLunar")
      // The SolarLunar object is written inside its own braces by obj(), or as a JSON null when
      // absent.
      SolarLunar.obj().nullable().toJson(writer, customScalarAdapters, value.solarLunar)
    }
  }

  /**
   * Adapts the sun and moon data attached to a Day; __typename and startTime are required, while
   * endTime, lunar and solar may be null.
   */
  object SolarLunar : Adapter<FetchWeatherSummaryQuery.SolarLunar> {
    /**
     * Indices 0 to 4, with 3 for lunar and 4 for solar.
     */
    val RESPONSE_NAMES = listOf("__typename", "startTime", "endTime", "lunar", "solar")

    /**
     * Follows the same pattern as Day.fromJson but hands lunar and solar to their own adapters,
     * each wrapped so a JSON null yields null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchWeatherSummaryQuery.SolarLunar {
      var __typename: String? = null
      var startTime: ZonedDateTime? = null
      var endTime: ZonedDateTime? = null
      var lunar: FetchWeatherSummaryQuery.Lunar? = null
      var solar: FetchWeatherSummaryQuery.Solar? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> startTime = com.galrotra.core.supergraph.adapters.timeAdapter.fromJson(reader, customScalarAdapters)
          2 -> endTime = com.galrotra.core.supergraph.adapters.timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Lunar and Solar read only their inner fields, so obj() is needed here to step into and
          // out of each nested object.
          3 -> lunar = Lunar.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> solar = Solar.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A SolarLunar without startTime fails here even when every other field is present.
      return FetchWeatherSummaryQuery.SolarLunar(
        __typename = __typename ?: missingField(reader, "__typename"),
        startTime = startTime ?: missingField(reader, "startTime"),
        endTime = endTime,
        lunar = lunar,
        solar = solar
      )
    }

    /**
     * Writes the five keys in list order, with lunar and solar as nested objects or JSON nulls.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchWeatherSummaryQuery.SolarLunar) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("startTime")
      com.galrotra.core.supergraph.adapters.timeAdapter.toJson(writer, customScalarAdapters, value.startTime)

      writer.name("endTime")
      com.galrotra.core.supergraph.adapters.timeAdapter.nullable().toJson(writer, customScalarAdapters, value.endTime)

      writer.name("lunar")
      Lunar.obj().nullable().toJson(writer, customScalarAdapters, value.lunar)

      writer.name("solar")
      Solar.obj().nullable().toJson(writer, customScalarAdapters, value.solar)
    }
  }

  /**
   * Adapts the moon data. Only __typename is required; illumination is a nullable integer,
   * phaseName a nullable string, and overhead, rise, set and underfoot are optional times.
   */
  object Lunar : Adapter<FetchWeatherSummaryQuery.Lunar> {
    /**
     * Seven names indexed 0 to 6; set is index 5 and underfoot index 6.
     */
    val RESPONSE_NAMES = listOf("__typename", "illumination", "overhead", "phaseName", "rise", "set", "underfoot")

    /**
     * Unlike Day and SolarLunar, no time here is required, so every time field goes through
     * timeAdapter.nullable() and none reaches missingField.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchWeatherSummaryQuery.Lunar {
      var __typename: String? = null
      var illumination: Int? = null
      var overhead: ZonedDateTime? = null
      var phaseName: String? = null
      var rise: ZonedDateTime? = null
      // set is usable as a local name because it is only a soft keyword in Kotlin.
      var set: ZonedDateTime? = null
      var underfoot: ZonedDateTime? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> illumination = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> overhead = com.galrotra.core.supergraph.adapters.timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> phaseName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> rise = com.galrotra.core.supergraph.adapters.timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          5 -> set = com.galrotra.core.supergraph.adapters.timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          6 -> underfoot = com.galrotra.core.supergraph.adapters.timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The result carries the moon times exactly as read; an object with only __typename present
      // still succeeds, with the six other fields null.
      return FetchWeatherSummaryQuery.Lunar(
        __typename = __typename ?: missingField(reader, "__typename"),
        illumination = illumination,
        overhead = overhead,
        phaseName = phaseName,
        rise = rise,
        set = set,
        underfoot = underfoot
      )
    }

    /**
     * Writes __typename first and then the six optional fields, with null values written as JSON
     * nulls.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchWeatherSummaryQuery.Lunar) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("illumination")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.illumination)

      writer.name("overhead")
      com.galrotra.core.supergraph.adapters.timeAdapter.nullable().toJson(writer, customScalarAdapters, value.overhead)

      writer.name("phaseName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phaseName)

      writer.name("rise")
      com.galrotra.core.supergraph.adapters.timeAdapter.nullable().toJson(writer, customScalarAdapters, value.rise)

      writer.name("set")
      com.galrotra.core.supergraph.adapters.timeAdapter.nullable().toJson(writer, customScalarAdapters, value.set)

      writer.name("underfoot")
      com.galrotra.core.supergraph.adapters.timeAdapter.nullable().toJson(writer, customScalarAdapters, value.underfoot)
    }
  }

  /**
   * Adapts the sun data: only __typename is required, while rise, set and transit may each be
   * null.
   */
  object Solar : Adapter<FetchWeatherSummaryQuery.Solar> {
    /**
     * Four names indexed 0 to 3, with transit last at 3.
     */
    val RESPONSE_NAMES = listOf("__typename", "rise", "set", "transit")

    /**
     * Reads up to four keys; since the three times are optional, a Solar object holding only
     * __typename is accepted.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchWeatherSummaryQuery.Solar {
      var __typename: String? = null
      var rise: ZonedDateTime? = null
      var set: ZonedDateTime? = null
      var transit: ZonedDateTime? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> rise = com.galrotra.core.supergraph.adapters.timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> set = com.galrotra.core.supergraph.adapters.timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> transit = com.galrotra.core.supergraph.adapters.timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Times are passed on unchanged, so an absent transit simply stays null.
      return FetchWeatherSummaryQuery.Solar(
        __typename = __typename ?: missingField(reader, "__typename"),
        rise = rise,
        set = set,
        transit = transit
      )
    }

    /**
     * Writes every key, so a null rise still appears in the output as a JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchWeatherSummaryQuery.Solar) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("rise")
      com.galrotra.core.supergraph.adapters.timeAdapter.nullable().toJson(writer, customScalarAdapters, value.rise)

      writer.name("set")
      com.galrotra.core.supergraph.adapters.timeAdapter.nullable().toJson(writer, customScalarAdapters, value.set)

      writer.name("transit")
      com.galrotra.core.supergraph.adapters.timeAdapter.nullable().toJson(writer, customScalarAdapters, value.transit)
    }
  }

  /**
   * Adapts the hourly forecast wrapper, which has the same shape as DailyForecast except that its
   * entries are Hour objects under the key hours.
   */
  object HourlyForecast : Adapter<FetchWeatherSummaryQuery.HourlyForecast> {
    /**
     * Index 2 is hours here, where DailyForecast uses days at the same index.
     */
    val RESPONSE_NAMES = listOf("__typename", "timezone", "hours")

    /**
     * Same flow as DailyForecast.fromJson: two required strings and an optional list.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchWeatherSummaryQuery.HourlyForecast {
      var __typename: String? = null
      var timezone: String? = null
      var hours: List<FetchWeatherSummaryQuery.Hour>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> timezone = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each Hour entry is read as an object, and only the whole list may be null.
          2 -> hours = Hour.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // timezone is required here as well, so a wrapper lacking it fails before any hours are
      // returned.
      return FetchWeatherSummaryQuery.HourlyForecast(
        __typename = __typename ?: missingField(reader, "__typename"),
        timezone = timezone ?: missingField(reader, "timezone"),
        hours = hours
      )
    }

    /**
     * Writes __typename, timezone and the hours array, in that order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchWeatherSummaryQuery.HourlyForecast) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("timezone")
      StringAdapter.toJson(writer, customScalarAdapters, value.timezone)

      writer.name("hours")
      Hour.obj().list().nullable().toJson(writer, customScalarAdapters, value.hours)
    }
  }

  /**
   * Adapts one forecast hour with fourteen keys; only __typename and startTime are required, and
   * the rest, including the nested gameForecast, may be null.
   */
  object Hour : Adapter<FetchWeatherSummaryQuery.Hour> {
    /**
     * The order differs from Day and Period1: gameForecast sits at index 4 between feelsLike and
     * temperature, and percentChanceOfPrecipitation is last at 13, so indices cannot be copied
     * from the other adapters.
     */
    val RESPONSE_NAMES = listOf("__typename", "startTime", "endTime", "feelsLike", "gameForecast", "temperature", "windDirection", "windVelocity", "pressure", "precipitation", "snowFallRate", "description", "iconName", "percentChanceOfPrecipitation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchWeatherSummaryQuery.Hour {
      var __typename: String? = null
      var startTime: ZonedDateTime? = null
      var endTime: ZonedDateTime? = null
      var feelsLike: Double? = null
      var gameForecast: FetchWeatherSummaryQuery.GameForecast? = null
      var temperature: Double? = null
      // Wind direction and speed are held as integers, unlike the double-valued temperature and
      // pressure.
      var windDirection: Int? = null
      var windVelocity: Int? = null
      var pressure: Double? = null
      var precipitation: Double? = null
      var snowFallRate: Double? = null
      var description: String? = null
      var iconName: WeatherIcon? = null
      var percentChanceOfPrecipitation: Int? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> startTime = com.galrotra.core.supergraph.adapters.timeAdapter.fromJson(reader, customScalarAdapters)
          2 -> endTime = com.galrotra.core.supergraph.adapters.timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> feelsLike = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // gameForecast is a nested object read through obj() and may arrive as a JSON null.
          4 -> gameForecast = GameForecast.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> temperature = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> windDirection = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> windVelocity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> pressure = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> precipitation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> snowFallRate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          11 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> iconName = WeatherIcon_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Branch 13 is the last index, matching the final entry of RESPONSE_NAMES.
          13 -> percentChanceOfPrecipitation = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only the two required fields can fail; gameForecast and the readings pass through as read,
      // possibly null.
      return FetchWeatherSummaryQuery.Hour(
        __typename = __typename ?: missingField(reader, "__typename"),
        startTime = startTime ?: missingField(reader, "startTime"),
        endTime = endTime,
        feelsLike = feelsLike,
        gameForecast = gameForecast,
        temperature = temperature,
        windDirection = windDirection,
        windVelocity = windVelocity,
        pressure = pressure,
        precipitation = precipitation,
        snowFallRate = snowFallRate,
        description = description,
        iconName = iconName,
        percentChanceOfPrecipitation = percentChanceOfPrecipitation
      )
    }

    /**
     * Writes the keys in the order of RESPONSE_NAMES, with gameForecast as a nested object in the
     * fifth position.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchWeatherSummaryQuery.Hour) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("startTime")
      com.galrotra.core.supergraph.adapters.timeAdapter.toJson(writer, customScalarAdapters, value.startTime)

      writer.name("endTime")
      com.galrotra.core.supergraph.adapters.timeAdapter.nullable().toJson(writer, customScalarAdapters, value.endTime)

      writer.name("feelsLike")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.feelsLike)

      writer.name("gameForecast")
      // The nested GameForecast is enclosed in its own braces by obj(), or written as a JSON null.
      GameForecast.obj().nullable().toJson(writer, customScalarAdapters, value.gameForecast)

      writer.name("temperature")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.temperature)

      writer.name("windDirection")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.windDirection)

      writer.name("windVelocity")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.windVelocity)

      writer.name("pressure")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.pressure)

      writer.name("precipitation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.precipitation)

      writer.name("snowFallRate")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.snowFallRate)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("iconName")
      WeatherIcon_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.iconName)

      writer.name("percentChanceOfPrecipitation")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.percentChanceOfPrecipitation)
    }
  }

  /**
   * Adapts the small object under an hour's gameForecast: a required __typename and a nullable
   * integer percentChanceOfSeeingWhitetail.
   */
  object GameForecast : Adapter<FetchWeatherSummaryQuery.GameForecast> {
    /**
     * Two names: 0 is __typename and 1 is percentChanceOfSeeingWhitetail.
     */
    val RESPONSE_NAMES = listOf("__typename", "percentChanceOfSeeingWhitetail")

    /**
     * Fails only when __typename is absent; the percentage is null when missing or null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchWeatherSummaryQuery.GameForecast {
      var __typename: String? = null
      var percentChanceOfSeeingWhitetail: Int? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> percentChanceOfSeeingWhitetail = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FetchWeatherSummaryQuery.GameForecast(
        __typename = __typename ?: missingField(reader, "__typename"),
        percentChanceOfSeeingWhitetail = percentChanceOfSeeingWhitetail
      )
    }

    /**
     * Writes both keys, with a null percentage written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchWeatherSummaryQuery.GameForecast) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("percentChanceOfSeeingWhitetail")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.percentChanceOfSeeingWhitetail)
    }
  }

  /**
   * Adapts the hourly history wrapper: __typename and timezone are required, while its periods
   * list of Period entries may be null.
   */
  object HourlyHistory : Adapter<FetchWeatherSummaryQuery.HourlyHistory> {
    /**
     * The same three names as CurrentConditions uses, but here the periods list is read with the
     * Period adapter.
     */
    val RESPONSE_NAMES = listOf("__typename", "timezone", "periods")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchWeatherSummaryQuery.HourlyHistory {
      var __typename: String? = null
      var timezone: String? = null
      var periods: List<FetchWeatherSummaryQuery.Period>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> timezone = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each entry goes through Period.obj(); only the list as a whole is nullable.
          2 -> periods = Period.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The list is passed on as read, so an empty JSON array gives an empty list and a missing
      // key gives null.
      return FetchWeatherSummaryQuery.HourlyHistory(
        __typename = __typename ?: missingField(reader, "__typename"),
        timezone = timezone ?: missingField(reader, "timezone"),
        periods = periods
      )
    }

    /**
     * Writes the three keys, with periods as an array of Period objects or a JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchWeatherSummaryQuery.HourlyHistory) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("timezone")
      StringAdapter.toJson(writer, customScalarAdapters, value.timezone)

      writer.name("periods")
      Period.obj().list().nullable().toJson(writer, customScalarAdapters, value.periods)
    }
  }

  /**
   * Adapts one past period from the hourly history: twelve keys, the same as Period1 but without
   * percentChanceOfPrecipitation.
   */
  object Period : Adapter<FetchWeatherSummaryQuery.Period> {
    /**
     * Here description is index 10 and iconName 11, whereas in Period1 they are 11 and 12 because
     * percentChanceOfPrecipitation takes index 9 there.
     */
    val RESPONSE_NAMES = listOf("__typename", "startTime", "endTime", "feelsLike", "temperature", "windDirection", "windVelocity", "pressure", "precipitation", "snowFallRate", "description", "iconName")

    /**
     * Requires __typename and startTime; the other ten readings are optional.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchWeatherSummaryQuery.Period {
      var __typename: String? = null
      var startTime: ZonedDateTime? = null
      var endTime: ZonedDateTime? = null
      var feelsLike: Double? = null
      var temperature: Double? = null
      var windDirection: Int? = null
      var windVelocity: Int? = null
      var pressure: Double? = null
      var precipitation: Double? = null
      var snowFallRate: Double? = null
      var description: String? = null
      var iconName: WeatherIcon? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> startTime = com.galrotra.core.supergraph.adapters.timeAdapter.fromJson(reader, customScalarAdapters)
          2 -> endTime = com.galrotra.core.supergraph.adapters.timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> feelsLike = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> temperature = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> windDirection = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> windVelocity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> pressure = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> precipitation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> snowFallRate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> iconName = WeatherIcon_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Builds the Period with the two required values checked and the remaining readings copied
      // as read.
      return FetchWeatherSummaryQuery.Period(
        __typename = __typename ?: missingField(reader, "__typename"),
        startTime = startTime ?: missingField(reader, "startTime"),
        endTime = endTime,
        feelsLike = feelsLike,
        temperature = temperature,
        windDirection = windDirection,
        windVelocity = windVelocity,
        pressure = pressure,
        precipitation = precipitation,
        snowFallRate = snowFallRate,
        description = description,
        iconName = iconName
      )
    }

    /**
     * Writes all twelve keys in list order, with nulls written as JSON nulls.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchWeatherSummaryQuery.Period) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("startTime")
      com.galrotra.core.supergraph.adapters.timeAdapter.toJson(writer, customScalarAdapters, value.startTime)

      writer.name("endTime")
      com.galrotra.core.supergraph.adapters.timeAdapter.nullable().toJson(writer, customScalarAdapters, value.endTime)

      writer.name("feelsLike")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.feelsLike)

      writer.name("temperature")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.temperature)

      writer.name("windDirection")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.windDirection)

      writer.name("windVelocity")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.windVelocity)

      writer.name("pressure")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.pressure)

      writer.name("precipitation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.precipitation)

      writer.name("snowFallRate")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.snowFallRate)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("iconName")
      WeatherIcon_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.iconName)
    }
  }

  /**
   * Adapts current conditions, shaped like HourlyHistory except that its periods are Period1
   * entries, which also carry percentChanceOfPrecipitation.
   */
  object CurrentConditions : Adapter<FetchWeatherSummaryQuery.CurrentConditions> {
    /**
     * Index 2 is periods here as in HourlyHistory, though the element adapter differs.
     */
    val RESPONSE_NAMES = listOf("__typename", "timezone", "periods")

    /**
     * Same flow as the other wrappers: two required strings checked after the loop and an optional
     * list.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchWeatherSummaryQuery.CurrentConditions {
      var __typename: String? = null
      var timezone: String? = null
      var periods: List<FetchWeatherSummaryQuery.Period1>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> timezone = StringAdapter.fromJson(reader, customScalarAdapters)
          // Uses Period1 rather than Period, so each entry may also carry
          // percentChanceOfPrecipitation.
          2 -> periods = Period1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing timezone fails the whole CurrentConditions even when periods was read.
      return FetchWeatherSummaryQuery.CurrentConditions(
        __typename = __typename ?: missingField(reader, "__typename"),
        timezone = timezone ?: missingField(reader, "timezone"),
        periods = periods
      )
    }

    /**
     * Writes the three keys, with periods as an array of Period1 objects or a JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchWeatherSummaryQuery.CurrentConditions) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("timezone")
      StringAdapter.toJson(writer, customScalarAdapters, value.timezone)

      writer.name("periods")
      Period1.obj().list().nullable().toJson(writer, customScalarAdapters, value.periods)
    }
  }

  /**
   * Adapts one entry of current conditions: thirteen keys, with __typename and startTime required.
   */
  object Period1 : Adapter<FetchWeatherSummaryQuery.Period1> {
    /**
     * Index 9 is percentChanceOfPrecipitation, which moves snowFallRate to 10, description to 11
     * and iconName to 12 compared with Period.
     */
    val RESPONSE_NAMES = listOf("__typename", "startTime", "endTime", "feelsLike", "temperature", "windDirection", "windVelocity", "pressure", "precipitation", "percentChanceOfPrecipitation", "snowFallRate", "description", "iconName")

    /**
     * Reads in any key order; only the two required fields can make the read fail.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchWeatherSummaryQuery.Period1 {
      var __typename: String? = null
      var startTime: ZonedDateTime? = null
      var endTime: ZonedDateTime? = null
      var feelsLike: Double? = null
      var temperature: Double? = null
      var windDirection: Int? = null
      var windVelocity: Int? = null
      var pressure: Double? = null
      var precipitation: Double? = null
      var percentChanceOfPrecipitation: Int? = null
      var snowFallRate: Double? = null
      var description: String? = null
      var iconName: WeatherIcon? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> startTime = com.galrotra.core.supergraph.adapters.timeAdapter.fromJson(reader, customScalarAdapters)
          2 -> endTime = com.galrotra.core.supergraph.adapters.timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> feelsLike = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> temperature = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> windDirection = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> windVelocity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> pressure = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> precipitation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // The chance of precipitation is read as a nullable integer at index 9.
          9 -> percentChanceOfPrecipitation = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          10 -> snowFallRate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          11 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> iconName = WeatherIcon_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The optional readings are copied unchanged, so missing keys and JSON nulls both give null.
      return FetchWeatherSummaryQuery.Period1(
        __typename = __typename ?: missingField(reader, "__typename"),
        startTime = startTime ?: missingField(reader, "startTime"),
        endTime = endTime,
        feelsLike = feelsLike,
        temperature = temperature,
        windDirection = windDirection,
        windVelocity = windVelocity,
        pressure = pressure,
        precipitation = precipitation,
        percentChanceOfPrecipitation = percentChanceOfPrecipitation,
        snowFallRate = snowFallRate,
        description = description,
        iconName = iconName
      )
    }

    /**
     * Writes the thirteen keys; percentChanceOfPrecipitation goes out between precipitation and
     * snowFallRate, matching RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchWeatherSummaryQuery.Period1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("startTime")
      com.galrotra.core.supergraph.adapters.timeAdapter.toJson(writer, customScalarAdapters, value.startTime)

      writer.name("endTime")
      com.galrotra.core.supergraph.adapters.timeAdapter.nullable().toJson(writer, customScalarAdapters, value.endTime)

      writer.name("feelsLike")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.feelsLike)

      writer.name("temperature")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.temperature)

      writer.name("windDirection")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.windDirection)

      writer.name("windVelocity")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.windVelocity)

      writer.name("pressure")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.pressure)

      writer.name("precipitation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.precipitation)

      writer.name("percentChanceOfPrecipitation")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.percentChanceOfPrecipitation)

      writer.name("snowFallRate")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.snowFallRate)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("iconName")
      WeatherIcon_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.iconName)
    }
  }
}
