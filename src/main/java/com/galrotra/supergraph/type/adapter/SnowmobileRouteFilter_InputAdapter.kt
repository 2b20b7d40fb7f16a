/*
 * Serializes a snowmobile route filter into the body of a GraphQL variables object. It walks the
 * filter's fields in a fixed order and writes a key only when the field holds Optional.Present.
 * Nested filters go to their own input adapters wrapped in obj(), which puts the braces around
 * each sub-object. Scalars and lists go through the library's string, boolean and list adapters.
 * The adapter keeps no state and can only write; reading is refused.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.SnowmobileRouteFilter

/**
 * Singleton used wherever a SnowmobileRouteFilter variable is written. It emits name/value pairs
 * only, so the caller must already have opened the JSON object, as obj() does for each nested
 * filter below.
 */
internal object SnowmobileRouteFilter_InputAdapter : Adapter<SnowmobileRouteFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowmobileRouteFilter {
    // Filters are only sent and never parsed from a response, so any attempt to read one throws
    // instead of building a value.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnowmobileRouteFilter) {
    // An Absent field leaves its key out of the JSON entirely, while a Present one always writes
    // the key, so the two reach the server as different requests. For example, if only length and
    // q are Present, the output is {"length":{...},"q":"..."}, with keys in this method's order.
    if (value.colorDifficulty is Optional.Present) {
      writer.name("colorDifficulty")
      // present() unwraps the Optional, and obj() wraps the nested adapter's pairs in braces; both
      // wrappers are built anew on every call.
      ColorDifficultyFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.colorDifficulty)
    }
    if (value.activityTypes is Optional.Present) {
      writer.name("activityTypes")
      ActivityTypeFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.activityTypes)
    }
    if (value.elevationGain is Optional.Present) {
      writer.name("elevationGain")
      // The elevation fields and length all share FloatFilter_InputAdapter, so their nested
      // objects have the same shape and differ only in key.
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
    if (value.q is Optional.Present) {
      writer.name("q")
      // q and id use the non-null StringAdapter, so the Optional must hold a non-null String and
      // these keys have no JSON null form.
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
    if (value.typenames is Optional.Present) {
      writer.name("typenames")
      // typenames is written as a JSON array of non-null strings; an empty list still writes the
      // key with [].
      StringAdapter.list().present().toJson(writer, customScalarAdapters, value.typenames)
    }
    if (value.id is Optional.Present) {
      writer.name("id")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }
    // The property is backticked because null is a Kotlin keyword; the JSON key is the plain word
    // null, and its value is a boolean.
    if (value.`null` is Optional.Present) {
      writer.name("null")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.`null`)
    }
    if (value.statuses is Optional.Present) {
      writer.name("statuses")
      // Each status is written inside a JSON array by the same adapter object that is used for
      // responses.
      Status_ResponseAdapter.list().present().toJson(writer, customScalarAdapters, value.statuses)
    }
  }
}
