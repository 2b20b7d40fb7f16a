/*
 * Writes the variables of SkiTourRegionZonesListQuery as JSON: regionId every time, and cursor
 * only when the caller set it.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.SkiTourRegionZonesListQuery

object SkiTourRegionZonesListQuery_VariablesAdapter {

    fun serializeVariables(
        writer: JsonWriter,
        value: SkiTourRegionZonesListQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("regionId")
        StringAdapter.toJson(writer, customScalarAdapters, value.regionId)
        // An Optional.Absent cursor leaves the key out entirely, while Optional.Present(null)
        // writes an explicit null; present() unwraps the Present value before writing.
        if (value.cursor is Optional.Present) {
      writer.name("cursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.cursor)
   }
    }
}
