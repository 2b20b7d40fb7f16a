/*
 * Converts the JSON data of a by-id query to and from ByIdQuery.Data, whose single required place
 * field holds a __typename and a RichContentPlaceModel fragment. Data reads place through Place
 * using a buffered object adapter. Place first scans for __typename, then rewinds the buffered
 * object so the fragment adapter can read the same fields from the start. Writing mirrors this by
 * putting __typename and the fragment fields into one JSON object.
 */
package com.galrotra.supergraph.adapter

import com.galrotra.supergraph.fragment.RichContentPlaceModelImpl_ResponseAdapter_RichContentPlaceModel
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.ByIdQuery
import com.galrotra.supergraph.fragment.RichContentPlaceModelImpl_ResponseAdapter

object ByIdQuery_ResponseAdapter {
  object Data : Adapter<ByIdQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("place")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ByIdQuery.Data {
      var place: ByIdQuery.Place? = null
      // Fields are matched by their index in RESPONSE_NAMES, and any other result from selectName
      // ends the loop.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the place object; without the buffer, the rewind in Place.fromJson
          // could not return to its start.
          0 -> place = Place.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ByIdQuery.Data(
        place = place ?: missingField(reader, "place")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ByIdQuery.Data,
    ) {
      writer.name("place")
      Place.obj(true).toJson(writer, customScalarAdapters, value.place)
    }
  }

  object Place : Adapter<ByIdQuery.Place> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ByIdQuery.Place {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Rewinding is needed because the scan above has already consumed the object's fields, and
      // the fragment adapter must read them again.
      reader.rewind()
      val richContentPlaceModel = RichContentPlaceModelImpl_ResponseAdapter_RichContentPlaceModel.fromJson(reader,
          customScalarAdapters)
      return ByIdQuery.Place(
        __typename = __typename ?: missingField(reader, "__typename"),
        richContentPlaceModel = richContentPlaceModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ByIdQuery.Place,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      RichContentPlaceModelImpl_ResponseAdapter_RichContentPlaceModel.toJson(writer,
          customScalarAdapters, value.richContentPlaceModel)
    }
  }
}
