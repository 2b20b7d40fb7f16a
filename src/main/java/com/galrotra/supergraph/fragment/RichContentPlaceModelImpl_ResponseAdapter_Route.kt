/*
 * Reads and writes the route object nested in a RichContentPlaceModel: first the shared route
 * fields, then the fields of each route type whose check accepts __typename. Reading is done in
 * passes over one object. The first pass collects the keys in RESPONSE_NAMES. Each accepted type
 * check then rewinds the reader and hands the whole object to the matching nested adapter of
 * RichContentPlaceModelImpl_ResponseAdapter. The rewinds rely on the caller supplying a buffered
 * reader through obj(true). Writing puts the shared fields first, then lets each non-null type
 * fragment add its fields.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.possibleTypes
import com.mapbox.geojson.Geometry
import com.galrotra.core.supergraph.adapters.geometryAdapter
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.adapter.RoutePromotionReason_ResponseAdapter

object RichContentPlaceModelImpl_ResponseAdapter_Route : Adapter<RichContentPlaceModel.Route> {
  /**
   * selectName returns the index of a key in this list, so the order must match the when branches
   * in fromJson.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "id",
    "name",
    "elevationProfile",
    "elevationGain",
    "elevationLoss",
    "elevationMax",
    "elevationMin",
    "promotionReasons",
  )

  /**
   * Only __typename and id are required; the other seven keys may be absent or null and then stay
   * null. Any selectName result outside 0..8 ends the first pass.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RichContentPlaceModel.Route {
    var __typename: String? = null
    var id: String? = null
    var name: String? = null
    var elevationProfile: Geometry? = null
    var elevationGain: Double? = null
    var elevationLoss: Double? = null
    var elevationMax: Double? = null
    var elevationMin: Double? = null
    var promotionReasons: List<RoutePromotionReason>? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> elevationProfile = geometryAdapter.nullable().fromJson(reader, customScalarAdapters)
        4 -> elevationGain = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        5 -> elevationLoss = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        6 -> elevationMax = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        7 -> elevationMin = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        // The list as a whole may be null, but its elements may not; each element is read by
        // RoutePromotionReason_ResponseAdapter.
        8 -> promotionReasons = RoutePromotionReason_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The type checks below compare against __typename, so it is verified first. Without it,
    // parsing stops with an IllegalStateException, not via missingField.
    check(__typename != null) {
      "__typename was not found"
    }

    // Each matching type fragment re-reads the object from the start
    var onHikeRoute: RichContentPlaceModel.OnHikeRoute? = null
    // The trailing null means no further condition is added, so the result depends on __typename
    // and the given flags. rewind() returns to the object's first key, so the fragment adapter
    // sees every field, including those already read.
    if (possibleTypes("HikeRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onHikeRoute = RichContentPlaceModelImpl_ResponseAdapter.OnHikeRoute.fromJson(reader, customScalarAdapters)
    }

    var onOffroadRoute: RichContentPlaceModel.OnOffroadRoute? = null
    if (possibleTypes("OffroadRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onOffroadRoute = RichContentPlaceModelImpl_ResponseAdapter.OnOffroadRoute.fromJson(reader, customScalarAdapters)
    }

    var onSnowmobileRoute: RichContentPlaceModel.OnSnowmobileRoute? = null
    if (possibleTypes("SnowmobileRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onSnowmobileRoute = RichContentPlaceModelImpl_ResponseAdapter.OnSnowmobileRoute.fromJson(reader, customScalarAdapters)
    }

    var onSnowRoute: RichContentPlaceModel.OnSnowRoute? = null
    if (possibleTypes("SnowRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onSnowRoute = RichContentPlaceModelImpl_ResponseAdapter.OnSnowRoute.fromJson(reader, customScalarAdapters)
    }

    var onBikeRoute: RichContentPlaceModel.OnBikeRoute? = null
    // Each check is independent, and a type whose check fails leaves its property null in the
    // result.
    if (possibleTypes("BikeRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onBikeRoute = RichContentPlaceModelImpl_ResponseAdapter.OnBikeRoute.fromJson(reader, customScalarAdapters)
    }

    // check above smart-casts __typename to non-null. id is validated only after the fragment
    // reads have run.
    return RichContentPlaceModel.Route(
      __typename = __typename,
      id = id ?: missingField(reader, "id"),
      name = name,
      elevationProfile = elevationProfile,
      elevationGain = elevationGain,
      elevationLoss = elevationLoss,
      elevationMax = elevationMax,
      elevationMin = elevationMin,
      promotionReasons = promotionReasons,
      onHikeRoute = onHikeRoute,
      onOffroadRoute = onOffroadRoute,
      onSnowmobileRoute = onSnowmobileRoute,
      onSnowRoute = onSnowRoute,
      onBikeRoute = onBikeRoute
    )
  }

  /**
   * Writes into an object the caller has already opened, with the shared keys first in
   * RESPONSE_NAMES order.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RichContentPlaceModel.Route) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("elevationProfile")
    geometryAdapter.nullable().toJson(writer, customScalarAdapters, value.elevationProfile)

    writer.name("elevationGain")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationGain)

    writer.name("elevationLoss")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationLoss)

    writer.name("elevationMax")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationMax)

    writer.name("elevationMin")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationMin)

    writer.name("promotionReasons")
    RoutePromotionReason_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.promotionReasons)
    // Fragment adapters write their fields straight into the current object under no key of their
    // own, so a typed route comes out as one flat object, matching what fromJson reads.
    if (value.onHikeRoute != null) {
      RichContentPlaceModelImpl_ResponseAdapter.OnHikeRoute.toJson(writer, customScalarAdapters, value.onHikeRoute)
    }
    if (value.onOffroadRoute != null) {
      RichContentPlaceModelImpl_ResponseAdapter.OnOffroadRoute.toJson(writer, customScalarAdapters, value.onOffroadRoute)
    }
    if (value.onSnowmobileRoute != null) {
      RichContentPlaceModelImpl_ResponseAdapter.OnSnowmobileRoute.toJson(writer, customScalarAdapters, value.onSnowmobileRoute)
    }
    if (value.onSnowRoute != null) {
      RichContentPlaceModelImpl_ResponseAdapter.OnSnowRoute.toJson(writer, customScalarAdapters, value.onSnowRoute)
    }
    if (value.onBikeRoute != null) {
      RichContentPlaceModelImpl_ResponseAdapter.OnBikeRoute.toJson(writer, customScalarAdapters, value.onBikeRoute)
    }
  }
}
