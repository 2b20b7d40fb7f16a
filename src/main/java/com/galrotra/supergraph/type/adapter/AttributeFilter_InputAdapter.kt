/*
 * Serializes an AttributeFilter into request JSON, writing the name, op and value keys in that
 * order. Reading is refused, since this type is only ever sent.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.AttributeFilter

/**
 * Writes the fields of a AttributeFilter; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object AttributeFilter_InputAdapter : Adapter<AttributeFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AttributeFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AttributeFilter,
  ) {
    // Only Present fields get a key; Absent ones leave none. For example, name=Present(a),
    // op=Absent and value=Present(null) writes name as a and value as null, with no op key.
    if (value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name)
    }
    if (value.op is Optional.Present) {
      writer.name("op")
      // Wrapping with nullable() lets Present(null) come out as JSON null, which the bare enum
      // adapter could not write.
      Operators_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.op)
    }
    if (value.value is Optional.Present) {
      writer.name("value")
      // The JSON shape of value follows whatever runtime value it holds.
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.value)
    }
  }
}
