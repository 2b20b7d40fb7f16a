/*
 * Converts one `Classic` entry of the query response between JSON and its Kotlin object. Reading
 * collects `__typename` and an optional `richPlace` by name, and writing emits the same two fields
 * in that order. The `richPlace` object is handed to the `RichPlace` adapter wrapped in
 * `obj(true)` and `nullable()`. `obj(true)` buffers the object so that adapter can rewind over it,
 * and `nullable()` turns a JSON null into a null field.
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

object BikeRoutesByPromotionQuery_ResponseAdapter_Classic : Adapter<BikeRoutesByPromotionQuery.Classic> {
  /**
   * The position in this list is the index `selectName` returns: 0 means `__typename` and 1 means
   * `richPlace`.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "richPlace",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRoutesByPromotionQuery.Classic {
    var __typename: String? = null
    var richPlace: BikeRoutesByPromotionQuery.RichPlace? = null
    while (true) {
      // Any result other than 0 or 1 ends the loop, and fields are matched by name, so their order
      // in the JSON does not matter.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> richPlace = BikeRoutesByPromotionQuery_ResponseAdapter_RichPlace.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // `__typename` must have been read, or `missingField` raises an error naming it; `richPlace`
    // simply stays null when absent.
    return BikeRoutesByPromotionQuery.Classic(
      __typename = __typename ?: missingField(reader, "__typename"),
      richPlace = richPlace,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: BikeRoutesByPromotionQuery.Classic) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("richPlace")
    BikeRoutesByPromotionQuery_ResponseAdapter_RichPlace.obj(true).nullable().toJson(writer, customScalarAdapters, value.richPlace)
  }
}
