/*
 * Serializes a FishingAreaFilter into the fields of a GraphQL input object for a request, and
 * refuses to read one back. toJson writes only names and values, never beginObject or endObject,
 * so the caller's obj() wrapper (the one used throughout this package) must open and close the
 * enclosing JSON object. Nested filters are handed to their own input adapters, each wrapped the
 * same way, so one call writes the whole filter tree as nested JSON objects.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.FishingAreaFilter

internal object FishingAreaFilter_InputAdapter : Adapter<FishingAreaFilter> {
      /**
       * Input objects only travel from client to server, so any attempt to decode one throws
       * IllegalStateException through error().
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FishingAreaFilter {
      error("Input type used in output position")
      }
    
      /**
       * Each field is an Optional. An Absent field is skipped, so its key is missing from the
       * JSON, while a Present field holding null is written as an explicit JSON null by the
       * nullable() wrapper. Keys come out in the order of these checks.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FishingAreaFilter,
      ) {
            // The Present check has to come before writer.name, because present() unwraps the
            // value and expects it to be Present, and a name written with no value after it would
            // leave the writer mid-field.
            if (value.fishTypes is Optional.Present) {
              writer.name("fishTypes")
              // obj() brackets the nested filter in beginObject and endObject, nullable() passes
              // null through as JSON null, and present() unwraps Optional.Present, so
              // Present(null) emits "fishTypes": null.
              FishTypeFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.fishTypes)
            }
            if (value.springFish is Optional.Present) {
              writer.name("springFish")
              FishTypeFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.springFish)
            }
            if (value.summerFish is Optional.Present) {
              writer.name("summerFish")
              FishTypeFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.summerFish)
            }
            if (value.fallFish is Optional.Present) {
              writer.name("fallFish")
              FishTypeFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.fallFish)
            }
            if (value.winterFish is Optional.Present) {
              writer.name("winterFish")
              FishTypeFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.winterFish)
            }
            if (value.location is Optional.Present) {
              writer.name("location")
              LocationFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.location)
            }
            if (value.geometry is Optional.Present) {
              writer.name("geometry")
              GeometryFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.geometry)
            }
            if (value.locationError is Optional.Present) {
              writer.name("locationError")
              SpatialErrorFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.locationError)
            }
            if (value.q is Optional.Present) {
              writer.name("q")
              NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.q)
            }
            if (value.name is Optional.Present) {
              writer.name("name")
              StringFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.name)
            }
            if (value.sameAs is Optional.Present) {
              writer.name("sameAs")
              StringsFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.sameAs)
            }
            if (value.identifiers is Optional.Present) {
              writer.name("identifiers")
              StringsFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.identifiers)
            }
            if (value.typenames is Optional.Present) {
              writer.name("typenames")
              // Builds an adapter for a nullable list of non-null strings, so Present(listOf("a",
              // "b")) writes ["a","b"] and Present(null) writes null.
              StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.typenames)
            }
            // Unlike most fields here, id, null and statuses use adapters without nullable(), so a
            // Present value for them must hold a non-null value.
            if (value.id is Optional.Present) {
              writer.name("id")
              StringAdapter.present().toJson(writer, customScalarAdapters, value.id)
            }
            // The property is backquoted because null is a Kotlin keyword, and the JSON key is the
            // plain string "null".
            if (value.`null` is Optional.Present) {
              writer.name("null")
              BooleanAdapter.present().toJson(writer, customScalarAdapters, value.`null`)
            }
            if (value.statuses is Optional.Present) {
              writer.name("statuses")
              Status_ResponseAdapter.list().present().toJson(writer, customScalarAdapters, value.statuses)
            }
      }
    }
