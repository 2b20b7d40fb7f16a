/*
 * Writes a UserActionFilter as input-object fields and adds a key only for members that are
 * Optional.Present; the caller's obj() wrapper supplies the enclosing braces. Every member here
 * passes through a nullable adapter. So Present(null) produces an explicit JSON null, while Absent
 * leaves the key out, and the server can tell the two cases apart. Parsing throws, since this
 * input type is never read back.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.UserActionFilter

object UserActionFilter_InputAdapter : Adapter<UserActionFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserActionFilter {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserActionFilter,
  ) {
    if (value.id is Optional.Present) {
      writer.name("id")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.id)
    }
    if (value.actionTypes is Optional.Present) {
      writer.name("actionTypes")
      // Order matters here: nullable() wraps list(), so the whole array may be null, but the
      // elements inside the list are not wrapped as nullable.
      ActionType_ResponseAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.actionTypes)
    }
    if (value.objectType is Optional.Present) {
      writer.name("objectType")
      StringFilter_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.objectType)
    }
    if (value.aggregateActionObjects is Optional.Present) {
      writer.name("aggregateActionObjects")
      NullableBooleanAdapter.present()
          .toJson(writer, customScalarAdapters, value.aggregateActionObjects)
    }
  }
}
