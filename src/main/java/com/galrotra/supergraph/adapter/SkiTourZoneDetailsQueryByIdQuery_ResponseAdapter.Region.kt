/*
 * Converts the region of a snow zone. It combines __typename and id with the
 * SkiTourRegionPreviewModel fragment, which is parsed from the same JSON object. fromJson gathers
 * its two own keys, rewinds, and reparses the object through the fragment adapter. toJson writes
 * both keys and then lets the fragment add its fields to that object.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery.Region
import com.galrotra.supergraph.fragment.SkiTourRegionPreviewModelImpl_ResponseAdapter

object SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_Region : Adapter<Region> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Region {
    var __typename: String? = null
    var id: String? = null
    while (true) {
      // Indexes 0 and 1 are the positions of __typename and id in RESPONSE_NAMES. Keys that only
      // the fragment uses are handled after the rewind.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read again from the start of the object.
    reader.rewind()
    // rewind needs the buffered object that SnowZone creates with obj(true) for region.
    val skiTourRegionPreviewModel = SkiTourRegionPreviewModelImpl_ResponseAdapter.SkiTourRegionPreviewModel.fromJson(reader, customScalarAdapters)
    // missingField throws if __typename or id is absent, even though the fragment was parsed
    // first.
    return Region(
      __typename ?: missingField(reader, "__typename"),
      id ?: missingField(reader, "id"),
      skiTourRegionPreviewModel
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Region) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // The fragment's fields follow id in the same flat object.
    SkiTourRegionPreviewModelImpl_ResponseAdapter.SkiTourRegionPreviewModel.toJson(writer, customScalarAdapters, value.skiTourRegionPreviewModel)
  }

  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("__typename", "id")
}
