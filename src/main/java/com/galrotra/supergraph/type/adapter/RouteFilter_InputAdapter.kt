/*
 * Serializes a RouteFilter input into JSON object fields for a request, and has no read path, as
 * fromJson always throws. Every field is optional, so toJson visits them in a fixed order and
 * writes a key and value only for those that are Present. An all-Absent filter writes nothing and
 * becomes {} once obj() adds the braces. Most values are nested filter objects, and every field's
 * adapter either is nullable or is wrapped in nullable(), so an explicit Present(null) reaches the
 * JSON as null.
 */
package com.galrotra.supergraph.type.adapter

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
import com.galrotra.supergraph.type.RouteFilter

/**
 * Writes the fields of a RouteFilter; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object RouteFilter_InputAdapter : Adapter<RouteFilter> {
  /**
   * Any attempt to read a RouteFilter from JSON fails with IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RouteFilter,
  ) {
    // The key and its value are written together inside the check so no key is left without a
    // value. Moving writer.name out of the if would emit a dangling key for Absent fields.
    if (value.activityTypes is Optional.Present) {
      writer.name("activityTypes")
      ActivityTypeFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.activityTypes)
    }
    if (value.elevationGain is Optional.Present) {
      writer.name("elevationGain")
      // The five elevation fields and length all use FloatFilter_InputAdapter, and each is written
      // as its own nested object under its own key.
      FloatFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.elevationGain)
    }
    if (value.elevationLoss is Optional.Present) {
      writer.name("elevationLoss")
      FloatFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.elevationLoss)
    }
    if (value.elevationMax is Optional.Present) {
      writer.name("elevationMax")
      FloatFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.elevationMax)
    }
    if (value.elevationMin is Optional.Present) {
      writer.name("elevationMin")
      FloatFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.elevationMin)
    }
    if (value.elevationNetGain is Optional.Present) {
      writer.name("elevationNetGain")
      FloatFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.elevationNetGain)
    }
    if (value.length is Optional.Present) {
      writer.name("length")
      FloatFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.length)
    }
    if (value.promotionReasons is Optional.Present) {
      writer.name("promotionReasons")
      // promotionReasons nests a RoutePromotionReasonsFilter object, whose own adapter writes
      // contains and intersects only when they are Present.
      RoutePromotionReasonsFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.promotionReasons)
    }
    if (value.amenities is Optional.Present) {
      writer.name("amenities")
      AmenityFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.amenities)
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
      // q is a plain string, so NullableStringAdapter handles both a text value and an explicit
      // null without obj().
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.q)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      StringFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.name)
    }
    if (value.sameAs is Optional.Present) {
      writer.name("sameAs")
      // sameAs and identifiers are both written by StringsFilter_InputAdapter, so the same adapter
      // produces both nested objects.
      StringsFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.sameAs)
    }
    if (value.identifiers is Optional.Present) {
      writer.name("identifiers")
      StringsFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.identifiers)
    }
    if (value.typenames is Optional.Present) {
      writer.name("typenames")
      // For example, typenames = Present(listOf("a", "b")) writes "typenames":["a","b"], while
      // Present(null) writes "typenames":null.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.typenames)
    }
    if (value.id is Optional.Present) {
      writer.name("id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }
    if (value.`null` is Optional.Present) {
      writer.name("null")
      // The key is the literal string null, and the backticks only let Kotlin use the keyword as a
      // property name.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.`null`)
    }
    if (value.statuses is Optional.Present) {
      writer.name("statuses")
      // statuses is written as an array through Status_ResponseAdapter, or as null when
      // Present(null) is given.
      Status_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.statuses)
    }
  }
}
