/*
 * Converts a GraphQL response holding an hourly wind forecast and solar times into the query's
 * Kotlin model objects, and writes those objects back to JSON. Reading starts at Data, which
 * passes each nested JSON object to the adapter for that level: HourlyForecast reads a list of
 * Period, and SolarLunarData reads a list of Period1, each of which may hold one Solar. Every
 * reader collects fields into local nullables and then builds the model, failing through
 * missingField when a required field never arrived. Each writer emits the same names in the order
 * of its RESPONSE_NAMES, and obj() supplies the braces around nested objects.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.galrotra.supergraph.FetchWindWeatherSummaryQuery

/**
 * Groups one stateless adapter object per response type, so nested adapters can be referenced by
 * qualified name from any level.
 */
public object FetchWindWeatherSummaryQuery_ResponseAdapter {
    public object Data : Adapter<FetchWindWeatherSummaryQuery.Data> {
        /**
         * Position in this list is the index selectName returns, so the numbers in the when
         * branches below must follow this order.
         */
        public val RESPONSE_NAMES: List<String> = listOf("HourlyForecast", "solarLunarData")

        /**
         * Both top-level fields are required, so a response lacking either makes this call throw
         * rather than return a partial Data.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchWindWeatherSummaryQuery.Data {
            var hourlyForecast: FetchWindWeatherSummaryQuery.HourlyForecast? = null
            var solarLunarData: FetchWindWeatherSummaryQuery.SolarLunarData? = null

            // Fields may arrive in any order because each is matched by name, and a field that
            // appears twice keeps its last value; any result outside the listed indices ends the
            // loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> hourlyForecast = FetchWindWeatherSummaryQuery_ResponseAdapter.HourlyForecast.obj().fromJson(reader, customScalarAdapters)
                    1 -> solarLunarData = FetchWindWeatherSummaryQuery_ResponseAdapter.SolarLunarData.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The elvis calls turn a field that stayed null into a thrown error naming that field,
            // so the constructor always receives non-null values here.
            return FetchWindWeatherSummaryQuery.Data(
              hourlyForecast = hourlyForecast ?: missingField(reader, "HourlyForecast"),
              solarLunarData = solarLunarData ?: missingField(reader, "solarLunarData")
            )
        }

        /**
         * Writes only names and values, with no opening or closing brace, so the caller must
         * already have opened the enclosing object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchWindWeatherSummaryQuery.Data) {
            writer.name("HourlyForecast")
            FetchWindWeatherSummaryQuery_ResponseAdapter.HourlyForecast.obj().toJson(writer, customScalarAdapters, value.hourlyForecast)
            writer.name("solarLunarData")
            FetchWindWeatherSummaryQuery_ResponseAdapter.SolarLunarData.obj().toJson(writer, customScalarAdapters, value.solarLunarData)
        }
    }

    public object HourlyForecast :
            Adapter<FetchWindWeatherSummaryQuery.HourlyForecast> {
        /**
         * Index 0 is __typename, 1 is timezone and 2 is periods, matching the branches below.
         */
        public val RESPONSE_NAMES: List<String> = listOf("__typename", "timezone", "periods")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                FetchWindWeatherSummaryQuery.HourlyForecast {
            var __typename: String? = null
            var timezone: String? = null
            // Stays null both when the key is absent and when the server sends null, because the
            // list adapter is wrapped in nullable().
            var periods: List<FetchWindWeatherSummaryQuery.Period>? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> timezone = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> periods =
                            FetchWindWeatherSummaryQuery_ResponseAdapter.Period.obj().list().nullable()
                            .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // __typename and timezone are required, while periods passes through as null, so a
            // forecast with no periods is still valid.
            return FetchWindWeatherSummaryQuery.HourlyForecast(
              __typename = __typename ?: missingField(reader, "__typename"),
              timezone = timezone ?: missingField(reader, "timezone"),
              periods = periods,
            )
        }

        /**
         * Emits the three fields in list order, writing an explicit null for periods when it is
         * null.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FetchWindWeatherSummaryQuery.HourlyForecast,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("timezone")
            StringAdapter.toJson(writer, customScalarAdapters, value.timezone)
            writer.name("periods")
            // The chain wraps each element in object braces, wraps the elements in a JSON array,
            // and allows the whole array to be null.
            FetchWindWeatherSummaryQuery_ResponseAdapter.Period.obj().list().nullable()
            .toJson(writer, customScalarAdapters, value.periods)
        }
    }

    public object Period : Adapter<FetchWindWeatherSummaryQuery.Period> {
        /**
         * For example, the name windVelocity maps to index 4 and so to the NullableIntAdapter
         * branch that fills windVelocity.
         */
        public val RESPONSE_NAMES: List<String> = listOf("__typename", "startTime", "endTime",
                "windDirection", "windVelocity")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchWindWeatherSummaryQuery.Period {
            var __typename: String? = null
            // Time values are read by the shared timeAdapter, which yields ZonedDateTime;
            // startTime uses it without nullable(), so a null startTime is not accepted.
            var startTime: java.time.ZonedDateTime? = null
            var endTime: java.time.ZonedDateTime? = null
            var windDirection: Int? = null
            var windVelocity: Int? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> startTime = timeAdapter.fromJson(reader, customScalarAdapters)
                    // endTime, by contrast, goes through nullable(), so a JSON null leaves it
                    // unset without an error.
                    2 -> endTime = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
                    3 -> windDirection = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> windVelocity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only __typename and startTime are required; a period holding just those two keys
            // yields null endTime, windDirection and windVelocity.
            return FetchWindWeatherSummaryQuery.Period(
              __typename = __typename ?: missingField(reader, "__typename"),
              startTime = startTime ?: missingField(reader, "startTime"),
              endTime = endTime,
              windDirection = windDirection,
              windVelocity = windVelocity,
            )
        }

        /**
         * Writes all five keys even when the optional ones are null, so the output always has the
         * same set of fields.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FetchWindWeatherSummaryQuery.Period,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("startTime")
            timeAdapter.toJson(writer, customScalarAdapters, value.startTime)
            writer.name("endTime")
            timeAdapter.nullable().toJson(writer, customScalarAdapters, value.endTime)
            writer.name("windDirection")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.windDirection)
            writer.name("windVelocity")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.windVelocity)
        }
    }

    public object Period1 : Adapter<FetchWindWeatherSummaryQuery.Period1> {
        /**
         * Period1 has the same time fields as Period but carries a nested solar object in place of
         * wind values.
         */
        public val RESPONSE_NAMES: List<String> = listOf("__typename", "startTime", "endTime",
                "solar")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchWindWeatherSummaryQuery.Period1 {
            var __typename: String? = null
            var startTime: java.time.ZonedDateTime? = null
            var endTime: java.time.ZonedDateTime? = null
            var solar: FetchWindWeatherSummaryQuery.Solar? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> startTime = timeAdapter.fromJson(reader, customScalarAdapters)
                    2 -> endTime = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
                    // solar is read as an optional nested object, so a null or absent solar entry
                    // leaves this field null instead of failing.
                    3 -> solar = FetchWindWeatherSummaryQuery_ResponseAdapter.Solar.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Required and optional fields follow the same rule as in Period: __typename and
            // startTime must be present, and endTime and solar may be null.
            return FetchWindWeatherSummaryQuery.Period1(
              __typename = __typename ?: missingField(reader, "__typename"),
              startTime = startTime ?: missingField(reader, "startTime"),
              endTime = endTime,
              solar = solar,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FetchWindWeatherSummaryQuery.Period1,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("startTime")
            timeAdapter.toJson(writer, customScalarAdapters, value.startTime)
            writer.name("endTime")
            timeAdapter.nullable().toJson(writer, customScalarAdapters, value.endTime)
            writer.name("solar")
            FetchWindWeatherSummaryQuery_ResponseAdapter.Solar.obj().nullable()
            .toJson(writer, customScalarAdapters, value.solar)
        }
    }

    public object Solar : Adapter<FetchWindWeatherSummaryQuery.Solar> {
        /**
         * All three times after __typename are optional, so a Solar object may carry only its
         * __typename.
         */
        public val RESPONSE_NAMES: List<String> = listOf("__typename", "rise", "set", "transit")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchWindWeatherSummaryQuery.Solar {
            var __typename: String? = null
            var rise: java.time.ZonedDateTime? = null
            var set: java.time.ZonedDateTime? = null
            var transit: java.time.ZonedDateTime? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> rise = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
                    2 -> set = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
                    3 -> transit = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only __typename can raise missingField here; rise, set and transit pass through as
            // read, null included.
            return FetchWindWeatherSummaryQuery.Solar(
              __typename = __typename ?: missingField(reader, "__typename"),
              rise = rise,
              set = set,
              transit = transit,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FetchWindWeatherSummaryQuery.Solar,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("rise")
            timeAdapter.nullable().toJson(writer, customScalarAdapters, value.rise)
            writer.name("set")
            timeAdapter.nullable().toJson(writer, customScalarAdapters, value.set)
            writer.name("transit")
            timeAdapter.nullable().toJson(writer, customScalarAdapters, value.transit)
        }
    }

    /**
     * Mirrors HourlyForecast, but its periods list holds Period1 elements that carry solar data
     * instead of wind.
     */
    public object SolarLunarData : Adapter<FetchWindWeatherSummaryQuery.SolarLunarData> {
        public val RESPONSE_NAMES: List<String> = listOf("__typename", "periods")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                FetchWindWeatherSummaryQuery.SolarLunarData {
            var __typename: String? = null
            var periods: List<FetchWindWeatherSummaryQuery.Period1>? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> periods =
                            FetchWindWeatherSummaryQuery_ResponseAdapter.Period1.obj().list().nullable()
                            .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // periods may be null, so the only check that can fail here is the one on __typename.
            return FetchWindWeatherSummaryQuery.SolarLunarData(
              __typename = __typename ?: missingField(reader, "__typename"),
              periods = periods,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FetchWindWeatherSummaryQuery.SolarLunarData,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("periods")
            // Uses the same object-list-nullable chain as fromJson, so a value written here is
            // read back in the same shape.
            FetchWindWeatherSummaryQuery_ResponseAdapter.Period1.obj().list().nullable()
            .toJson(writer, customScalarAdapters, value.periods)
        }
    }
}
