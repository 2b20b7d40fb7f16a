/*
 * Maps BackcountryTrailSurfaceCondition to and from a JSON string: fromJson hands the string it
 * reads to safeValueOf, and toJson writes rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.BackcountryTrailSurfaceCondition

object BackcountryTrailSurfaceCondition_ResponseAdapter : Adapter<BackcountryTrailSurfaceCondition> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackcountryTrailSurfaceCondition {
    // The !! throws a NullPointerException when nextString returns null, so no enum is built from
    // a missing string.
    val rawValue = reader.nextString()!!
    return BackcountryTrailSurfaceCondition.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BackcountryTrailSurfaceCondition,
  ) {
    writer.value(value.rawValue)
  }
}
