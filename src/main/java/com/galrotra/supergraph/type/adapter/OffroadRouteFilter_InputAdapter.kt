/*
 * Serializes a route filter into the fields of a JSON object for a GraphQL query. Most fields are
 * handed to other filter adapters wrapped with obj(), so each one becomes a nested object. The
 * and/or fields call this same adapter on lists of filters, so a filter tree of any depth is
 * written by recursion, one nested object per node. Each field is written only when it is
 * Optional.Present and skipped otherwise, in the order listed in toJson. The adapter writes no
 * braces of its own, and fromJson refuses to parse.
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
import com.galrotra.supergraph.type.OffroadRouteFilter

/**
 * An adapter for the [OffroadRouteFilter] input type.
 */
object OffroadRouteFilter_InputAdapter : Adapter<OffroadRouteFilter> {
  /**
   * Always throws, so a filter can only be sent, never parsed.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OffroadRouteFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OffroadRouteFilter
  ) {
    if (value.technicalRating is Optional.Present) {
      writer.name("technicalRating")
      // Example: a present technicalRating holding an IntFilter is written as "technicalRating": {
      // ...IntFilter fields... }, with the braces coming from obj() and the unwrapping from
      // present().
      IntFilter_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.technicalRating)
    }
    if (value.terrainFeatures is Optional.Present) {
      writer.name("terrainFeatures")
      OffroadTerrainFeatureFilter_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.terrainFeatures)
    }
    if (value.offroadVehicleTypes is Optional.Present) {
      writer.name("offroadVehicleTypes")
      OffroadVehicleTypeFilter_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.offroadVehicleTypes)
    }
    if (value.allowedWidths is Optional.Present) {
      writer.name("allowedWidths")
      OffroadTrailWidthClassFilter_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.allowedWidths)
    }
    // allowedWidths and riddenWithWidths share one adapter type, and only the field name differs.
    if (value.riddenWithWidths is Optional.Present) {
      writer.name("riddenWithWidths")
      OffroadTrailWidthClassFilter_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.riddenWithWidths)
    }
    // list() writes a JSON array and obj() puts each element's fields in braces, with each element
    // serialized by this same toJson. For example, and = [A, B] gives "and": [{A's fields}, {B's
    // fields}], and the recursion goes as deep as the filters are nested.
    if (value.and is Optional.Present) {
      writer.name("and")
      OffroadRouteFilter_InputAdapter.obj().list().present().toJson(writer,
          customScalarAdapters, value.and)
    }
    // or is written exactly like and, under its own name.
    if (value.or is Optional.Present) {
      writer.name("or")
      OffroadRouteFilter_InputAdapter.obj().list().present().toJson(writer,
          customScalarAdapters, value.or)
    }
    if (value.activityTypes is Optional.Present) {
      writer.name("activityTypes")
      ActivityTypeFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.activityTypes)
    }
    // The five elevation fields and length all use the FloatFilter adapter, each written as its
    // own nested object.
    if (value.elevationGain is Optional.Present) {
      writer.name("elevationGain")
      FloatFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.elevationGain)
    }
    if (value.elevationLoss is Optional.Present) {
      writer.name("elevationLoss")
      FloatFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.elevationLoss)
    }
    if (value.elevationMax is Optional.Present) {
      writer.name("elevationMax")
      FloatFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.elevationMax)
    }
    if (value.elevationMin is Optional.Present) {
      writer.name("elevationMin")
      FloatFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.elevationMin)
    }
    if (value.elevationNetGain is Optional.Present) {
      writer.name("elevationNetGain")
      FloatFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.elevationNetGain)
    }
    if (value.length is Optional.Present) {
      writer.name("length")
      FloatFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.length)
    }
    if (value.promotionReasons is Optional.Present) {
      writer.name("promotionReasons")
      RoutePromotionReasonsFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.promotionReasons)
    }
    if (value.amenities is Optional.Present) {
      writer.name("amenities")
      AmenityFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.amenities)
    }
    if (value.location is Optional.Present) {
      writer.name("location")
      LocationFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.location)
    }
    if (value.geometry is Optional.Present) {
      writer.name("geometry")
      GeometryFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.geometry)
    }
    if (value.locationError is Optional.Present) {
      writer.name("locationError")
      SpatialErrorFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.locationError)
    }
    // q is written as a bare string value, not as a nested filter object.
    if (value.q is Optional.Present) {
      writer.name("q")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.q)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      StringFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.name)
    }
    if (value.sameAs is Optional.Present) {
      writer.name("sameAs")
      StringsFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.sameAs)
    }
    if (value.identifiers is Optional.Present) {
      writer.name("identifiers")
      StringsFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.identifiers)
    }
    // typenames is a JSON array of plain strings, not a filter object.
    if (value.typenames is Optional.Present) {
      writer.name("typenames")
      StringAdapter.list().present().toJson(writer, customScalarAdapters, value.typenames)
    }
    if (value.id is Optional.Present) {
      writer.name("id")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }
    // The field is named null, which is a Kotlin keyword and so needs backticks; in the JSON it is
    // the name "null" with a boolean value.
    if (value.`null` is Optional.Present) {
      writer.name("null")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.`null`)
    }
    // statuses is written as a JSON array, with each element passed through
    // Status_ResponseAdapter.
    if (value.statuses is Optional.Present) {
      writer.name("statuses")
      Status_ResponseAdapter.list().present().toJson(writer, customScalarAdapters, value.statuses)
    }
  }
}
