/*
 * Reads and writes the response of GetWaterbodyByIdQuery. Data holds the waterbodies list, and
 * each element goes through Waterbody. Waterbody reads __typename and, for a Lake, reads the same
 * JSON object a second time through the WaterbodyDetailsModel fragment adapter. Each element is
 * wrapped with obj(true), which buffers its object so that Waterbody can rewind to the object's
 * start.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.GetWaterbodyByIdQuery
import com.galrotra.supergraph.fragment.WaterbodyDetailsModelImpl_ResponseAdapter

object GetWaterbodyByIdQuery_ResponseAdapter {
  object Data : Adapter<GetWaterbodyByIdQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("waterbodies")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWaterbodyByIdQuery.Data {
      var waterbodies: List<GetWaterbodyByIdQuery.Waterbody>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The item adapter is not made nullable, so the resulting list holds only non-null
          // Waterbody values.
          0 -> waterbodies = Waterbody.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without the waterbodies key fails here through missingField instead of yielding
      // an empty list.
      return GetWaterbodyByIdQuery.Data(waterbodies = waterbodies ?: missingField(reader, "waterbodies"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetWaterbodyByIdQuery.Data) {
      writer.name("waterbodies")
      Waterbody.obj(true).list().toJson(writer, customScalarAdapters, value.waterbodies)
    }
  }

  /** __typename decides the `... on Lake` branch: only a Lake is read again as WaterbodyDetailsModel. */
  object Waterbody : Adapter<GetWaterbodyByIdQuery.Waterbody> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWaterbodyByIdQuery.Waterbody {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val typename = __typename ?: missingField(reader, "__typename")
      // Example: __typename "Lake" sets onLake, while "River" leaves onLake null and keeps only
      // the type name.
      val onLake = if (typename == "Lake") {
        // The loop has already consumed __typename. Rewinding to the start of the buffered object
        // lets the fragment adapter see every field.
        reader.rewind()
        GetWaterbodyByIdQuery.OnLake(
          WaterbodyDetailsModelImpl_ResponseAdapter.WaterbodyDetailsModel.fromJson(reader, customScalarAdapters)
        )
      } else null
      return GetWaterbodyByIdQuery.Waterbody(__typename = typename, onLake = onLake)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetWaterbodyByIdQuery.Waterbody) {
      val lake = value.onLake
      // With a Lake, the output is whatever the fragment adapter writes for it; otherwise only
      // __typename is written.
      if (lake != null) {
        WaterbodyDetailsModelImpl_ResponseAdapter.WaterbodyDetailsModel.toJson(writer, customScalarAdapters, lake.waterbodyDetailsModel)
      } else {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      }
    }
  }
}
