/*
 * Reads and writes the orientation fragment as a flat JSON object of three fields, whose rotation
 * and accuracy are optional numbers. fromJson takes the fields in any order by their index in
 * RESPONSE_NAMES and requires only __typename. toJson writes all three in list order and writes
 * nulls as JSON null.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object LocationTrackerOrientationFragmentImpl_ResponseAdapter {
  public object LocationTrackerOrientationFragment : Adapter<com.galrotra.supergraph.fragment.LocationTrackerOrientationFragment> {
    /**
     * Indices 0 to 2 of this list match the when branches below, so the two must change together.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "rotation", "accuracy")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerOrientationFragment {
      var __typename: String? = null
      var rotation: Double? = null
      var accuracy: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableDoubleAdapter accepts a JSON null and leaves rotation null; a field that never
          // appears also stays null.
          1 -> rotation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> accuracy = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so the __typename!! below never meets a null.
      if (__typename == null) missingField(reader, "__typename")

      return com.galrotra.supergraph.fragment.LocationTrackerOrientationFragment(
        __typename = __typename!!,
        rotation = rotation,
        accuracy = accuracy
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerOrientationFragment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("rotation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rotation)
      writer.name("accuracy")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.accuracy)
    }
  }
}
