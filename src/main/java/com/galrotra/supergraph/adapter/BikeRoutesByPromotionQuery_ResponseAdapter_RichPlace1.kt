/*
 * Decodes the `richPlace` object used by `Short` entries, reading the same JSON object twice. A
 * first loop extracts `__typename` alone, then `rewind()` resets the reader and the
 * `RichContentPlacePreview` fragment adapter parses the object from its start. That reset needs
 * the buffered reader supplied by the `Short` adapter's `obj(true)` wrapper. On writing,
 * `__typename` is emitted and the fragment adapter then writes its fields into the same object.
 */
package com.galrotra.supergraph.adapter

import com.galrotra.supergraph.fragment.RichContentPlacePreviewImpl_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.BikeRoutesByPromotionQuery
import com.galrotra.supergraph.fragment.RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview

object BikeRoutesByPromotionQuery_ResponseAdapter_RichPlace1 : Adapter<BikeRoutesByPromotionQuery.RichPlace1> {
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRoutesByPromotionQuery.RichPlace1 {
    var __typename: String? = null

    while (true) {
      // Only index 0 is handled; any other result from `selectName` ends the first pass.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without this reset, the fragment adapter would begin where the loop above stopped instead of
    // at the first field of the object.
    reader.rewind()
    val richContentPlacePreview = RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.fromJson(reader, customScalarAdapters)
    // `__typename` comes from the first pass and must be present, or `missingField` raises an
    // error.
    return BikeRoutesByPromotionQuery.RichPlace1(
      __typename = __typename ?: missingField(reader, "__typename"),
      richContentPlacePreview = richContentPlacePreview
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: BikeRoutesByPromotionQuery.RichPlace1) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment adapter writes into the current object without a field name of its own, merging
    // its fields alongside `__typename`.
    RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.toJson(writer, customScalarAdapters, value.richContentPlacePreview)
  }
}
