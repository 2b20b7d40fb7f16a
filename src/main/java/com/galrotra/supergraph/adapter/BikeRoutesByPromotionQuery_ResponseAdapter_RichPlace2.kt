/*
 * Decodes the `richPlace` object used by `Long` entries, in two reads of one JSON object. The loop
 * takes only `__typename`, after which `rewind()` moves the reader back so the
 * `RichContentPlacePreview` fragment adapter can read the complete object. This works because the
 * `Long` adapter supplies a buffered reader through `obj(true)`. Writing emits `__typename` and
 * then the fragment's fields, all inside one object.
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

object BikeRoutesByPromotionQuery_ResponseAdapter_RichPlace2 : Adapter<BikeRoutesByPromotionQuery.RichPlace2> {
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRoutesByPromotionQuery.RichPlace2 {
    var __typename: String? = null

    while (true) {
      // Fields other than `__typename` are not consumed into variables here; they are read by the
      // fragment adapter after the rewind.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without this rewind, the fragment adapter would begin where the loop stopped rather than at
    // the object's first field.
    reader.rewind()
    val richContentPlacePreview = RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.fromJson(reader, customScalarAdapters)
    // A `__typename` that was never read makes `missingField` raise an error instead of building
    // the object.
    return BikeRoutesByPromotionQuery.RichPlace2(
      __typename = __typename ?: missingField(reader, "__typename"),
      richContentPlacePreview = richContentPlacePreview
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: BikeRoutesByPromotionQuery.RichPlace2) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // This is called with no preceding `writer.name`, so the fragment's output shares the object
    // that already holds `__typename`.
    RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.toJson(writer, customScalarAdapters, value.richContentPlacePreview)
  }
}
