/*
 * Reads and writes the query's top-level data, which holds three lists: `classic`, `short` and
 * `long`. Each element is decoded by its own adapter (`Classic`, `Short` or `Long`). All three
 * lists are required, so reading fails with a missing-field error as soon as any one of them was
 * not seen. Elements are read through `obj()` without buffering, while the `richPlace` objects
 * nested inside them are buffered by those element adapters. Writing always emits the three lists
 * in the fixed order `classic`, `short`, `long`.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.BikeRoutesByPromotionQuery

object BikeRoutesByPromotionQuery_ResponseAdapter_Data : Adapter<BikeRoutesByPromotionQuery.Data> {
  /**
   * The index in this list is what `selectName` returns: 0 is `classic`, 1 is `short` and 2 is
   * `long`.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "classic",
    "short",
    "long",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRoutesByPromotionQuery.Data {
    var classic: List<BikeRoutesByPromotionQuery.Classic>? = null
    var short: List<BikeRoutesByPromotionQuery.Short>? = null
    var long: List<BikeRoutesByPromotionQuery.Long>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // `list()` reads a JSON array, and `obj()` parses each element as an object with the
        // `Classic` adapter. Elements are not wrapped in `nullable()` on this read path.
        0 -> classic = BikeRoutesByPromotionQuery_ResponseAdapter_Classic.obj().list().fromJson(reader, customScalarAdapters)
        1 -> short = BikeRoutesByPromotionQuery_ResponseAdapter_Short.obj().list().fromJson(reader, customScalarAdapters)
        2 -> long = BikeRoutesByPromotionQuery_ResponseAdapter_Long.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A list that was never read is still null here, so the elvis branch raises an error naming
    // that field instead of building the `Data` object.
    return BikeRoutesByPromotionQuery.Data(
      classic = classic ?: missingField(reader, "classic"),
      short = short ?: missingField(reader, "short"),
      long = long ?: missingField(reader, "long"),
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: BikeRoutesByPromotionQuery.Data) {
    writer.name("classic")
    // Each list is written under its field name as a JSON array, one object per element, with each
    // element passed through `nullable()`.
    BikeRoutesByPromotionQuery_ResponseAdapter_Classic.obj().nullable().list().toJson(writer, customScalarAdapters, value.classic)
    writer.name("short")
    BikeRoutesByPromotionQuery_ResponseAdapter_Short.obj().nullable().list().toJson(writer, customScalarAdapters, value.short)
    writer.name("long")
    BikeRoutesByPromotionQuery_ResponseAdapter_Long.obj().nullable().list().toJson(writer, customScalarAdapters, value.long)
  }
}
