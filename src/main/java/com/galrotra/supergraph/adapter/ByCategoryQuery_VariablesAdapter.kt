package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.ByCategoryQuery
import com.galrotra.supergraph.type.adapter.Filter_InputAdapter
import com.galrotra.supergraph.type.adapter.Sort_InputAdapter

object ByCategoryQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: ByCategoryQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // filter is required, so it is always written, ahead of the optional variables.
    writer.name("filter")
    Adapters._obj(Filter_InputAdapter).toJson(writer, customScalarAdapters, value.filter)
    if (value.sort is Optional.Present) {
      writer.name("sort")
      // Both the list and each element may be null, so a list such as [null, {...}] is written as
      // given.
      Adapters._present(Adapters._nullable(Adapters._list(Adapters._nullable(Adapters._obj(Sort_InputAdapter)))))
          .toJson(writer, customScalarAdapters, value.sort as Optional.Present)
    }
    if (value.after is Optional.Present) {
      // after is omitted when absent rather than sent as null.
      writer.name("after")
      Adapters._present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters,
          value.after as Optional.Present)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      Adapters._present(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters,
          value.limit as Optional.Present)
    }
  }
}
