/*
 * Decodes a `richPlace` object in two passes over the same JSON. The first pass picks out only
 * `__typename`. Then the reader is rewound and the whole object is read again by the
 * `RichContentPlacePreview` fragment adapter. The rewind depends on a buffered reader, which is
 * why the `Classic` adapter wraps this one in `obj(true)`. Writing puts `__typename` first and
 * then lets the fragment adapter add its own fields to the same JSON object.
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

object BikeRoutesByPromotionQuery_ResponseAdapter_RichPlace : Adapter<BikeRoutesByPromotionQuery.RichPlace> {
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRoutesByPromotionQuery.RichPlace {
    var __typename: String? = null

    // This pass only keeps `__typename`; every other field is left for the fragment adapter after
    // the rewind.
    while (true) {
     when(reader.selectName(RESPONSE_NAMES)) {
         0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
         else -> break
     }
    }
    // Returns the reader to the start of the object so the fragment adapter sees all its fields;
    // without it, that adapter would start where this loop stopped.
    reader.rewind()
    val richContentPlacePreview = RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.fromJson(reader, customScalarAdapters)
    return BikeRoutesByPromotionQuery.RichPlace(
      __typename = __typename ?: missingField(reader, "__typename"),
      richContentPlacePreview = richContentPlacePreview
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: BikeRoutesByPromotionQuery.RichPlace) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No `writer.name` call comes first, so the fragment's fields are written straight into this
    // object rather than under a nested key.
    RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.toJson(writer, customScalarAdapters, value.richContentPlacePreview)
  }
}
