/*
 * Converts one `Short` entry of the response between JSON and its Kotlin object: a required
 * `__typename` and an optional `richPlace`. The `richPlace` value is handled by the `RichPlace1`
 * adapter. `obj(true)` buffers it so that adapter can rewind, and `nullable()` maps a JSON null to
 * a null field. Writing emits both fields in the same order they are listed for reading.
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

object BikeRoutesByPromotionQuery_ResponseAdapter_Short : Adapter<BikeRoutesByPromotionQuery.Short> {
  /**
   * `selectName` reports a match as its position here: 0 for `__typename` and 1 for `richPlace`.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "richPlace",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRoutesByPromotionQuery.Short {
    var __typename: String? = null
    var richPlace: BikeRoutesByPromotionQuery.RichPlace1? = null
    while (true) {
      // Fields are matched by name in whatever order they arrive, and any other result from
      // `selectName` stops the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> richPlace = BikeRoutesByPromotionQuery_ResponseAdapter_RichPlace1.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent `__typename` makes `missingField` raise an error, while an absent `richPlace`
    // stays null.
    return BikeRoutesByPromotionQuery.Short(
      __typename = __typename ?: missingField(reader, "__typename"),
      richPlace = richPlace,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: BikeRoutesByPromotionQuery.Short) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("richPlace")
    BikeRoutesByPromotionQuery_ResponseAdapter_RichPlace1.obj(true).nullable().toJson(writer, customScalarAdapters, value.richPlace)
  }
}
