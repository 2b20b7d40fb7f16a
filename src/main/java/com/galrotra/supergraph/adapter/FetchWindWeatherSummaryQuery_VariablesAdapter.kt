/*
 * Writes the variables of FetchWindWeatherSummaryQuery as JSON name/value pairs. The location goes
 * through its input-object adapter, and the three time values go through the shared timeAdapter.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.galrotra.supergraph.FetchWindWeatherSummaryQuery
import com.galrotra.supergraph.type.adapter.WeatherLocationInput_InputAdapter

object FetchWindWeatherSummaryQuery_VariablesAdapter {

  fun serializeVariables(writer: JsonWriter, value: FetchWindWeatherSummaryQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // Every key is written on each call, with no Optional check, inside an object the caller has
    // already begun.
    writer.name("location")
    WeatherLocationInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.location)

    writer.name("yesterday")
    timeAdapter.toJson(writer, customScalarAdapters, value.yesterday)

    writer.name("now")
    timeAdapter.toJson(writer, customScalarAdapters, value.now)

    writer.name("nextWeek")
    timeAdapter.toJson(writer, customScalarAdapters, value.nextWeek)
  }
}
