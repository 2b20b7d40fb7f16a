package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.SnowmobileRouteFilter

/**
 * Serializes a SnowmobileRouteFilter as a GraphQL input object. A field is written only when it is
 * Optional.Present, so an Absent field leaves no key at all, while Present(null) is sent as an
 * explicit null.
 */
internal object SnowmobileRouteFilter_InputAdapter : Adapter<SnowmobileRouteFilter> {
  /**
   * Input types are only written into requests, so reading one back from a response is rejected.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowmobileRouteFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnowmobileRouteFilter) {
    if (value.colorDifficulty is Optional.Present) {
      writer.name("colorDifficulty")
      // _present unwraps the Optional, _nullable writes null for Present(null), and _obj writes
      // the nested filter as a JSON object through that filter's own adapter.
      Adapters._present(Adapters._nullable(Adapters._obj(ColorDifficultyFilter_InputAdapter))).toJson(writer, customScalarAdapters, value.colorDifficulty)
    }
    if (value.activityTypes is Optional.Present) {
      writer.name("activityTypes")
      Adapters._present(Adapters._nullable(Adapters._obj(ActivityTypeFilter_InputAdapter))).toJson(writer, customScalarAdapters, value.activityTypes)
    }
    if (value.elevationGain is Optional.Present) {
      writer.name("elevationGain")
      // elevationGain, elevationLoss, elevationMax, elevationMin, elevationNetGain and length all
      // go through FloatFilter_InputAdapter, so a change there affects all six keys.
      Adapters._present(Adapters._nullable(Adapters._obj(FloatFilter_InputAdapter))).toJson(writer, customScalarAdapters, value.elevationGain)
    }
    if (value.elevationLoss is Optional.Present) {
      writer.name("elevationLoss")
      Adapters._present(Adapters._nullable(Adapters._obj(FloatFilter_InputAdapter))).toJson(writer, customScalarAdapters, value.elevationLoss)
    }
    if (value.elevationMax is Optional.Present) {
      writer.name("elevationMax")
      Adapters._present(Adapters._nullable(Adapters._obj(FloatFilter_InputAdapter))).toJson(writer, customScalarAdapters, value.elevationMax)
    }
    if (value.elevationMin is Optional.Present) {
      writer.name("elevationMin")
      Adapters._present(Adapters._nullable(Adapters._obj(FloatFilter_InputAdapter))).toJson(writer, customScalarAdapters, value.elevationMin)
    }
    if (value.elevationNetGain is Optional.Present) {
      writer.name("elevationNetGain")
      Adapters._present(Adapters._nullable(Adapters._obj(FloatFilter_InputAdapter))).toJson(writer, customScalarAdapters, value.elevationNetGain)
    }
    if (value.length is Optional.Present) {
      writer.name("length")
      Adapters._present(Adapters._nullable(Adapters._obj(FloatFilter_InputAdapter))).toJson(writer, customScalarAdapters, value.length)
    }
    if (value.promotionReasons is Optional.Present) {
      writer.name("promotionReasons")
      Adapters._present(Adapters._nullable(Adapters._obj(RoutePromotionReasonsFilter_InputAdapter))).toJson(writer, customScalarAdapters, value.promotionReasons)
    }
    if (value.amenities is Optional.Present) {
      writer.name("amenities")
      Adapters._present(Adapters._nullable(Adapters._obj(AmenityFilter_InputAdapter))).toJson(writer, customScalarAdapters, value.amenities)
    }
    if (value.location is Optional.Present) {
      writer.name("location")
      Adapters._present(Adapters._nullable(Adapters._obj(LocationFilter_InputAdapter))).toJson(writer, customScalarAdapters, value.location)
    }
    if (value.geometry is Optional.Present) {
      writer.name("geometry")
      Adapters._present(Adapters._nullable(Adapters._obj(GeometryFilter_InputAdapter))).toJson(writer, customScalarAdapters, value.geometry)
    }
    if (value.locationError is Optional.Present) {
      writer.name("locationError")
      Adapters._present(Adapters._nullable(Adapters._obj(SpatialErrorFilter_InputAdapter))).toJson(writer, customScalarAdapters, value.locationError)
    }
    if (value.q is Optional.Present) {
      writer.name("q")
      // q is a bare nullable string, not a StringFilter like name below.
      Adapters._present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.q)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      Adapters._present(Adapters._nullable(Adapters._obj(StringFilter_InputAdapter))).toJson(writer, customScalarAdapters, value.name)
    }
    if (value.sameAs is Optional.Present) {
      writer.name("sameAs")
      Adapters._present(Adapters._nullable(Adapters._obj(StringsFilter_InputAdapter))).toJson(writer, customScalarAdapters, value.sameAs)
    }
    if (value.identifiers is Optional.Present) {
      writer.name("identifiers")
      Adapters._present(Adapters._nullable(Adapters._obj(StringsFilter_InputAdapter))).toJson(writer, customScalarAdapters, value.identifiers)
    }
    if (value.typenames is Optional.Present) {
      writer.name("typenames")
      // The list itself may be null, but its entries go through the non-null StringAdapter, so
      // every entry must be a String.
      Adapters._present(Adapters._nullable(Adapters._list(Adapters.StringAdapter))).toJson(writer, customScalarAdapters, value.typenames)
    }
    if (value.id is Optional.Present) {
      writer.name("id")
      Adapters._present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.id)
    }
    // Backticks are needed because null is a Kotlin keyword; on the wire the key is the plain word
    // "null".
    if (value.`null` is Optional.Present) {
      writer.name("null")
      Adapters._present(Adapters.NullableBooleanAdapter).toJson(writer, customScalarAdapters, value.`null`)
    }
    if (value.statuses is Optional.Present) {
      writer.name("statuses")
      // This is an input object, but the enum entries are written through Status_ResponseAdapter.
      // The list may be null; its entries may not.
      Adapters._present(Adapters._nullable(Adapters._list(Status_ResponseAdapter))).toJson(writer, customScalarAdapters, value.statuses)
    }
  }
}
