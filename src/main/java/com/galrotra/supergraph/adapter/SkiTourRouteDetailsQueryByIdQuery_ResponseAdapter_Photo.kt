/*
 * Reads and writes a photo object made of a type name plus a photo fragment. fromJson reads
 * __typename, rewinds, and lets the fragment adapter parse the same object from its start. toJson
 * writes __typename and then lets the fragment adapter add its fields to the same open object.
 */
package com.galrotra.supergraph.adapter

import com.galrotra.supergraph.fragment.BackcountryPhotoModelImpl_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery
import com.galrotra.supergraph.fragment.BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel

object SkiTourRouteDetailsQueryByIdQuery_ResponseAdapter_Photo : Adapter<SkiTourRouteDetailsQueryByIdQuery.Photo> {
  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters):
      SkiTourRouteDetailsQueryByIdQuery.Photo {
    var __typename: String? = null
    while (true) {
      // Index 0 is __typename; any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without rewinding, the fragment adapter would begin after the fields this loop has already
    // read.
    reader.rewind()
    val __backcountryPhotoModel = BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.fromJson(reader, customScalarAdapters)
    // A null __typename raises a missing-field error.
    return SkiTourRouteDetailsQueryByIdQuery.Photo(
      __typename = __typename ?: missingField(reader, "__typename"),
      backcountryPhotoModel = __backcountryPhotoModel
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SkiTourRouteDetailsQueryByIdQuery.Photo
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment writes into the object the caller opened, right after __typename.
    BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.toJson(writer, customScalarAdapters, value.backcountryPhotoModel)
  }

  val RESPONSE_NAMES: List<String> = listOf("__typename")
}
