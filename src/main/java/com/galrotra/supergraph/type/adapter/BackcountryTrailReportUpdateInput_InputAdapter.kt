/*
 * Writes a BackcountryTrailReportUpdateInput into an open JSON object for a request and refuses to
 * read one. reportID is always written, while photos, bypassModeration and replacePhotos appear
 * only when their Optional is Present.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.BackcountryTrailReportUpdateInput

/**
 * Writes the fields of a BackcountryTrailReportUpdateInput; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object BackcountryTrailReportUpdateInput_InputAdapter : Adapter<BackcountryTrailReportUpdateInput> {
  /**
   * Every call throws, because this input is only ever sent.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackcountryTrailReportUpdateInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BackcountryTrailReportUpdateInput,
  ) {
    // reportID has no Optional check and a non-null StringAdapter, so every written object carries
    // this key.
    writer.name("reportID")
    StringAdapter.toJson(writer, customScalarAdapters, value.reportID)
    if (value.photos is Optional.Present) {
      writer.name("photos")
      // Read the chain from the right: present() unwraps the Optional, nullable() allows a null
      // list, list() writes the array, the inner nullable() allows null entries, and obj() braces
      // each photo; for example, Present(listOf(p, null)) gives [{...}, null].
      ReportPhotoInput_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.photos)
    }
    if (value.bypassModeration is Optional.Present) {
      writer.name("bypassModeration")
      // NullableBooleanAdapter writes true, false, or an explicit null for Present(null).
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.bypassModeration)
    }
    if (value.replacePhotos is Optional.Present) {
      writer.name("replacePhotos")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.replacePhotos)
    }
  }
}
