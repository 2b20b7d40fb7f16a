/*
 * Writes the five variables of FetchWeatherSummaryQuery, in a fixed order, into a JSON object that
 * the caller has already opened.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.galrotra.supergraph.FetchWeatherSummaryQuery
import com.galrotra.supergraph.type.adapter.WeatherLocationInput_InputAdapter

object FetchWeatherSummaryQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: FetchWeatherSummaryQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // location is a nested input object, so obj() wraps its input adapter.
    writer.name("location")
    WeatherLocationInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.location)
    // The JSON names differ from the Kotlin properties: date goes out as now, historicDateStart as
    // oneDayAgo, historicDateEnd as nextWeek and includeGameForecasts as includeGameForecast.
    // Renaming either side changes the request.
    writer.name("now")
    timeAdapter.toJson(writer, customScalarAdapters, value.date)
    writer.name("oneDayAgo")
    timeAdapter.toJson(writer, customScalarAdapters, value.historicDateStart)
    writer.name("nextWeek")
    timeAdapter.toJson(writer, customScalarAdapters, value.historicDateEnd)
    writer.name("includeGameForecast")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeGameForecasts)
  }
}
