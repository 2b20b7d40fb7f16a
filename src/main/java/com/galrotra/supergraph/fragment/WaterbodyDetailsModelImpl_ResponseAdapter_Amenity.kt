/*
 * Converts a JSON object to an Amenity and back. The object holds __typename plus the AmenityModel
 * fragment's fields, flattened together. fromJson collects __typename, rewinds, and hands the same
 * object to the fragment adapter. toJson writes the two parts back into one object.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.fragment.WaterbodyDetailsModel.Amenity

public object WaterbodyDetailsModelImpl_ResponseAdapter_Amenity : Adapter<Amenity> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Amenity {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }
    // The fragment's fields live in the same object, so read it again from the start.
    reader.rewind()
    val amenityModel = AmenityModelImpl_ResponseAdapter.AmenityModel.fromJson(reader, customScalarAdapters)
    // Only __typename is checked here. missingField ends parsing when it is absent, and that
    // happens after the fragment read.
    if (__typename == null) missingField(reader, "__typename")

    return Amenity(
      __typename = __typename,
      amenityModel = amenityModel
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Amenity,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // There is no writer.name call before this, so the amenity fields share the object with
    // __typename.
    AmenityModelImpl_ResponseAdapter.AmenityModel.toJson(writer, customScalarAdapters, value.amenityModel)
  }
}
