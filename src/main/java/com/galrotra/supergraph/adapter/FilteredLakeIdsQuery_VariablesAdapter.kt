/*
 * Writes FilteredLakeIdsQuery's variables as JSON name/value pairs into an object the caller has
 * already opened. location is written on every call. Each other filter is wrapped in Optional and
 * emitted only when Present, so an Absent filter leaves its key out of the request, while
 * Present(null) sends an explicit null. The five fish filters share one input adapter and differ
 * only in their key.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.FilteredLakeIdsQuery
import com.galrotra.supergraph.type.adapter.FishTypeFilter_InputAdapter
import com.galrotra.supergraph.type.adapter.FloatFilter_InputAdapter
import com.galrotra.supergraph.type.adapter.LocationFilter_InputAdapter
import com.galrotra.supergraph.type.adapter.WaterAccessSiteFilter_InputAdapter

object FilteredLakeIdsQuery_VariablesAdapter {

  fun serializeVariables(writer: JsonWriter, value: FilteredLakeIdsQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("location")
    LocationFilter_InputAdapter.obj().toJson(writer, customScalarAdapters, value.location)
    // Example: area = Optional.Absent writes no area key at all. Optional.Present(null) writes
    // "area": null, because present() unwraps the Present value and nullable() lets the null
    // through instead of calling the object adapter.
    if (value.area is Optional.Present) {
      writer.name("area")
      FloatFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.area)
    }
    if (value.waterAccessSites is Optional.Present) {
      writer.name("waterAccessSites")
      WaterAccessSiteFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.waterAccessSites)
    }
    if (value.fishTypeFilter is Optional.Present) {
      writer.name("fishTypeFilter")
      FishTypeFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.fishTypeFilter)
    }
    // fishTypeFilter, abundantFishFilter, trophyFishFilter, keeperFishFilter and
    // highStockingEffortsFishFilter all serialize through FishTypeFilter_InputAdapter, so their
    // JSON shape is identical and only the key name tells them apart.
    if (value.abundantFishFilter is Optional.Present) {
      writer.name("abundantFishFilter")
      FishTypeFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.abundantFishFilter)
    }
    if (value.trophyFishFilter is Optional.Present) {
      writer.name("trophyFishFilter")
      FishTypeFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.trophyFishFilter)
    }
    if (value.keeperFishFilter is Optional.Present) {
      writer.name("keeperFishFilter")
      FishTypeFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.keeperFishFilter)
    }
    if (value.highStockingEffortsFishFilter is Optional.Present) {
      writer.name("highStockingEffortsFishFilter")
      FishTypeFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.highStockingEffortsFishFilter)
    }
  }
}
