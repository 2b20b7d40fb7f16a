/*
 * Turns a ModifyUserRideCustomMutation into JSON variables, writing each argument as a name
 * followed by its value through a matching adapter. Scalars and enums have adapters of their own,
 * and list, nullable and present wrappers build the composite ones. Only names and values are
 * written here, so the caller must already have opened the enclosing object.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.ModifyUserRideCustomMutation
import com.galrotra.supergraph.type.adapter.OffroadTrailWidthClass_ResponseAdapter
import com.galrotra.supergraph.type.adapter.OffroadVehicleLegalClass_ResponseAdapter
import com.galrotra.supergraph.type.adapter.PhotoInput_InputAdapter

/**
 * Writes the variables of [ModifyUserRideCustomMutation]; optional ones only when present.
 */
object ModifyUserRideCustomMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: ModifyUserRideCustomMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("rideId")
    StringAdapter.toJson(writer, customScalarAdapters, value.rideId)
    writer.name("nickname")
    StringAdapter.toJson(writer, customScalarAdapters, value.nickname)
    writer.name("offroadVehicleLegalClass")
    // The enum goes through its own adapter rather than a string adapter.
    OffroadVehicleLegalClass_ResponseAdapter.toJson(writer, customScalarAdapters, value.offroadVehicleLegalClass)
    writer.name("offroadTrailWidthClass")
    // list() wraps the enum adapter so each element is written in order inside one JSON array.
    OffroadTrailWidthClass_ResponseAdapter.list().toJson(writer, customScalarAdapters, value.offroadTrailWidthClass)
    // An Optional.Absent skips both the name and the value, so no key is ever left without a
    // value.
    if (value.surfaceTypes is Optional.Present) {
      writer.name("surfaceTypes")
      // present() unwraps the Present before the list adapter writes it; elements may be null, but
      // the list itself goes through a non-null list adapter.
      NullableStringAdapter.list().present().toJson(writer, customScalarAdapters, value.surfaceTypes)
    }
    if (value.photos is Optional.Present) {
      writer.name("photos")
      // Each photo goes through the input object adapter, and nullable() lets a single null entry
      // be written as null inside the array.
      PhotoInput_InputAdapter.obj().nullable().list().present().toJson(writer, customScalarAdapters, value.photos)
    }
    if (value.description is Optional.Present) {
      writer.name("description")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.description)
    }
    if (value.isCustom is Optional.Present) {
      writer.name("isCustom")
      // The same pattern again: the Present wrapper is unwrapped and its content is written as a
      // JSON boolean.
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.isCustom)
    }
  }
}
