/*
 * Converts a coordinate fragment to and from JSON. fromJson collects the five fields by key into
 * local variables and then builds the data class, and toJson writes them back in a fixed order.
 * Only __typename is required, and the four numeric fields are nullable doubles.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public object LocationTrackerCoordinateFragmentImpl_ResponseAdapter {
  public object LocationTrackerCoordinateFragment : Adapter<com.galrotra.supergraph.fragment.LocationTrackerCoordinateFragment> {
    /**
     * The index of each name here is the number matched in fromJson's when, so the list order and
     * the branches must change together.
     */
    @JvmField
    public val RESPONSE_NAMES: List<String> =
        listOf("__typename", "lat", "long", "elevation", "accuracy")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerCoordinateFragment {
      var __typename: String? = null
      var lat: Double? = null
      var long: Double? = null
      var elevation: Double? = null
      var accuracy: Double? = null
      // Keys can arrive in any order. For {"long":2.5,"__typename":"C"}, selectName yields 2 and
      // then 0, which sets long and __typename while lat, elevation and accuracy stay null. Any
      // result outside 0..4 breaks the loop.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> lat = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> long = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> elevation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> accuracy = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If __typename is missing, missingField fails the read; missing coordinates are allowed and
      // become null.
      return com.galrotra.supergraph.fragment.LocationTrackerCoordinateFragment(
        __typename = __typename ?: missingField(reader, "__typename"),
        lat = lat,
        long = long,
        elevation = elevation,
        accuracy = accuracy
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.LocationTrackerCoordinateFragment,
    ) {
      // All five keys are written every time, including those whose value is null.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("lat")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
      writer.name("long")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.long)
      writer.name("elevation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevation)
      writer.name("accuracy")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.accuracy)
    }
  }
}
