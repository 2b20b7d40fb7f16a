package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.TooltipBubblesQuery

/**
 * Writes the tooltip-bubbles query variables into a JSON writer: includeSeen is always written,
 * while setupSelection is written only when it was provided.
 */
public object TooltipBubblesQuery_VariablesAdapter {
  public fun serializeVariables(writer: JsonWriter, value: TooltipBubblesQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("includeSeen")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeSeen)
    if (value.setupSelection is Optional.Present) {
      writer.name("setupSelection")
      // setupSelection is a list of non-null strings. The list itself may be null, which is
      // written as JSON null, and present() strips the Optional wrapper before writing.
      StringAdapter
          .list()
          .nullable()
          .present()
          .toJson(writer, customScalarAdapters, value.setupSelection)
    }
  }
}
