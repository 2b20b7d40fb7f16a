package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery
import com.galrotra.supergraph.type.adapter.CampsiteFilter_InputAdapter
import com.galrotra.supergraph.type.adapter.RouteFilter_InputAdapter

object CampsiteDetailsQueryByIdQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: CampsiteDetailsQueryByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // filter is required and always written.
    writer.name("filter")
    Adapters._obj(CampsiteFilter_InputAdapter).toJson(writer, customScalarAdapters, value.filter)
    if (value.campsiteNearbyFilter is Optional.Present) {
      writer.name("campsiteNearbyFilter")
      Adapters._present(Adapters._nullable(Adapters._obj(RouteFilter_InputAdapter)))
          .toJson(writer, customScalarAdapters, value.campsiteNearbyFilter as Optional.Present)
    }
    if (value.campgroundNearbyFilter is Optional.Present) {
      writer.name("campgroundNearbyFilter")
      Adapters._present(Adapters._nullable(Adapters._obj(RouteFilter_InputAdapter)))
          .toJson(writer, customScalarAdapters, value.campgroundNearbyFilter as Optional.Present)
    }
    // The default is used only when the variable is absent and defaults are requested. Absent with
    // withDefaultValues=true gives "campsiteNearbyLimit": 3; with false the key is left out.
    // Present(null) writes null, not 3.
    if (value.campsiteNearbyLimit is Optional.Present) {
      writer.name("campsiteNearbyLimit")
      Adapters._present(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters,
          value.campsiteNearbyLimit as Optional.Present)
    } else if (withDefaultValues) {
      writer.name("campsiteNearbyLimit")
      Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, 3)
    }
    // Same rule as campsiteNearbyLimit, also defaulting to 3.
    if (value.campgroundNearbyLimit is Optional.Present) {
      writer.name("campgroundNearbyLimit")
      Adapters._present(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters,
          value.campgroundNearbyLimit as Optional.Present)
    } else if (withDefaultValues) {
      writer.name("campgroundNearbyLimit")
      Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, 3)
    }
  }
}
