/*
 * Writes the lake bounding-box query's variables into a JSON object the caller has already opened.
 * The location filter is required and is always written first. Every other variable follows in a
 * fixed order and is written only when its Optional is Present, so omitted variables never appear
 * in the request.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.LakesByBoundingBoxQuery
import com.galrotra.supergraph.type.adapter.FishTypeFilter_InputAdapter
import com.galrotra.supergraph.type.adapter.FloatFilter_InputAdapter
import com.galrotra.supergraph.type.adapter.LocationFilter_InputAdapter
import com.galrotra.supergraph.type.adapter.WaterAccessSiteFilter_InputAdapter

object LakesByBoundingBoxQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: LakesByBoundingBoxQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // location is not wrapped in Optional, so there is no presence check and it is sent on every
    // call.
    writer.name("location")
    LocationFilter_InputAdapter.obj().toJson(writer, customScalarAdapters, value.location)
    // after goes through StringAdapter rather than NullableStringAdapter, so the Present value is
    // written as a non-null string.
    if (value.after is Optional.Present) {
      writer.name("after")
      StringAdapter.present().toJson(writer,
          customScalarAdapters, value.after)
    }
    // area uses a float filter object and, like the others, is skipped entirely when Absent.
    if (value.area is Optional.Present) {
      writer.name("area")
      FloatFilter_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.area)
    }
    if (value.waterAccessSites is Optional.Present) {
      writer.name("waterAccessSites")
      WaterAccessSiteFilter_InputAdapter.obj().present()
          .toJson(writer, customScalarAdapters, value.waterAccessSites)
    }
    // This block and the next four all reuse FishTypeFilter_InputAdapter. Only the JSON key and
    // the source property differ between them.
    if (value.fishTypeFilter is Optional.Present) {
      writer.name("fishTypeFilter")
      FishTypeFilter_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.fishTypeFilter)
    }
    if (value.abundantFishFilter is Optional.Present) {
      writer.name("abundantFishFilter")
      FishTypeFilter_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.abundantFishFilter)
    }
    if (value.trophyFishFilter is Optional.Present) {
      writer.name("trophyFishFilter")
      FishTypeFilter_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.trophyFishFilter)
    }
    if (value.keeperFishFilter is Optional.Present) {
      writer.name("keeperFishFilter")
      FishTypeFilter_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.keeperFishFilter)
    }
    if (value.highStockingEffortsFishFilter is Optional.Present) {
      writer.name("highStockingEffortsFishFilter")
      FishTypeFilter_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.highStockingEffortsFishFilter)
    }
  }
}
