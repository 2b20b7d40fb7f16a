/*
 * Converts the JSON response of FetchWindSummaryQuery to and from its typed model classes in one
 * streaming pass over Apollo's JsonReader and JsonWriter. Data reads the top-level
 * weatherConditions object through WeatherConditions, which reads an optional list of entries
 * through Period, so parsing descends object by object. Each fromJson matches keys by their
 * position in its RESPONSE_NAMES list and gathers the values into local variables. It then builds
 * the model, calling missingField for any required key that never appeared. Each toJson writes the
 * same fields back in a fixed order.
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
import com.galrotra.supergraph.FetchWindSummaryQuery
import java.time.ZonedDateTime

object FetchWindSummaryQuery_ResponseAdapter {
    object Data : Adapter<FetchWindSummaryQuery.Data> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): FetchWindSummaryQuery.Data {
            var _weatherConditions: FetchWindSummaryQuery.WeatherConditions? = null
            while (true) {
                // selectName gives the index of the next key within RESPONSE_NAMES, and the else
                // branch ends the loop once no further matching key is reported.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() wraps the adapter so the nested JSON object is opened and closed
                    // around the inner fromJson call.
                    0 -> _weatherConditions = WeatherConditions.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The Elvis fallback raises through missingField only when the key was never read,
            // since this field is required.
            return FetchWindSummaryQuery.Data(
                weatherConditions = _weatherConditions ?: missingField(reader, "weatherConditions")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FetchWindSummaryQuery.Data
        ) {
            writer.name("weatherConditions")
            WeatherConditions.obj().toJson(writer, customScalarAdapters, value.weatherConditions)
        }

        @JvmField
        val RESPONSE_NAMES: List<String> = listOf("weatherConditions")
    }

    object Period : Adapter<FetchWindSummaryQuery.Period> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): FetchWindSummaryQuery.Period {
            @Suppress("NAME_SHADOWING") var __typename: String? = null
            @Suppress("NAME_SHADOWING") var _startTime: ZonedDateTime? = null
            @Suppress("NAME_SHADOWING") var _windDirection: Int? = null
            @Suppress("NAME_SHADOWING") var _windVelocity: Int? = null
            while (true) {
                // Branch numbers are positions in RESPONSE_NAMES; for example, "windDirection"
                // sits at index 2, so reordering that list means renumbering these branches.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _startTime = timeAdapter.fromJson(reader, customScalarAdapters)
                    // NullableIntAdapter accepts a JSON null, and an absent key also leaves null,
                    // so the resulting model cannot tell the two apart.
                    2 -> _windDirection = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _windVelocity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only __typename and startTime are required, while both wind fields may stay null.
            return FetchWindSummaryQuery.Period(
                __typename = __typename ?: missingField(reader, "__typename"),
                startTime = _startTime ?: missingField(reader, "startTime"),
                windDirection = _windDirection,
                windVelocity = _windVelocity
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FetchWindSummaryQuery.Period
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("startTime")
            timeAdapter.toJson(writer, customScalarAdapters, value.startTime)
            writer.name("windDirection")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.windDirection)
            writer.name("windVelocity")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.windVelocity)
        }

        /**
         * The order here must match the when branches in fromJson above.
         */
        @JvmField
        val RESPONSE_NAMES: List<String> = listOf("__typename", "startTime", "windDirection", "windVelocity")
    }

    object WeatherConditions : Adapter<FetchWindSummaryQuery.WeatherConditions> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): FetchWindSummaryQuery.WeatherConditions {
            var __typename: String? = null
            var _periods: List<FetchWindSummaryQuery.Period>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The list itself may be JSON null, giving null, but each element must be an
                    // object read by Period.
                    1 -> _periods = Period.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // If periods is absent, it stays null without error, unlike __typename.
            return FetchWindSummaryQuery.WeatherConditions(
                __typename = __typename ?: missingField(reader, "__typename"),
                periods = _periods
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FetchWindSummaryQuery.WeatherConditions
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("periods")
            // The nullable wrapper writes a JSON null when periods is null, and otherwise writes
            // each Period as an object.
            Period.obj().list().nullable().toJson(writer, customScalarAdapters, value.periods)
        }

        @JvmField
        val RESPONSE_NAMES: List<String> = listOf("__typename", "periods")
    }
}
