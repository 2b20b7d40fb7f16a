/*
 * Converts one `Long` entry of the response between JSON and its Kotlin object, with a required
 * `__typename` and an optional `richPlace`. The nested `richPlace` is decoded by the `RichPlace2`
 * adapter, wrapped in `obj(true)` so the object is buffered before that adapter rewinds over it.
 * Writing mirrors reading, putting `__typename` first and `richPlace` second.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.BikeRoutesByPromotionQuery

object BikeRoutesByPromotionQuery_ResponseAdapter_Long : Adapter<BikeRoutesByPromotionQuery.Long> {
  /**
   * The order here fixes the indices used below: 0 for `__typename` and 1 for `richPlace`.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "richPlace",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRoutesByPromotionQuery.Long {
    var __typename: String? = null
    var richPlace: BikeRoutesByPromotionQuery.RichPlace2? = null
    while (true) {
      // The loop keeps taking fields until `selectName` yields an index outside 0 and 1.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // `nullable()` lets a JSON null map to a null `richPlace` instead of failing in the
        // `RichPlace2` adapter.
        1 -> richPlace = BikeRoutesByPromotionQuery_ResponseAdapter_RichPlace2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing `__typename` makes `missingField` raise an error; a missing `richPlace` leaves the
    // field null.
    return BikeRoutesByPromotionQuery.Long(
      __typename = __typename ?: missingField(reader, "__typename"),
      richPlace = richPlace,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: BikeRoutesByPromotionQuery.Long) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("richPlace")
    BikeRoutesByPromotionQuery_ResponseAdapter_RichPlace2.obj(true).nullable().toJson(writer, customScalarAdapters, value.richPlace)
  }
}
