/*
 * Reads and writes one photo entry. It holds only __typename of its own and takes all other fields
 * from the BackcountryPhotoModel fragment. fromJson picks out __typename, rewinds, and lets the
 * fragment adapter parse the same object again from the start.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery.Photo
import com.galrotra.supergraph.fragment.BackcountryPhotoModelImpl_ResponseAdapter

object SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_Photo : Adapter<Photo> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Photo {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only index 0 applies. Any other key is left for the fragment to read after the rewind.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read again from the start of the object.
    reader.rewind()
    // The rewind relies on SnowZone wrapping each photo with obj(true).
    val backcountryPhotoModel = BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.fromJson(reader, customScalarAdapters)
    return Photo(
      __typename ?: missingField(reader, "__typename"),
      backcountryPhotoModel
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Photo) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields follow __typename within the same flat object.
    BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.toJson(writer, customScalarAdapters, value.backcountryPhotoModel)
  }

  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("__typename")
}
