/*
 * Converts between JSON responses and the route preview data classes, with one adapter object for
 * the top-level type and one for each nested element type. Reading walks an object's names and
 * sends each one, by its position in RESPONSE_NAMES, to a scalar, enum or nested adapter. It then
 * checks the required fields before building the immutable result. Writing emits the fields by
 * name in a fixed order and writes JSON null for absent optional values. Photo elements need a
 * buffered reader, because their adapter reads the same JSON object twice: once for __typename and
 * once through the photo fragment's adapter.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.SlopeAspect
import com.galrotra.supergraph.type.SnowRoutePurpose
import com.galrotra.supergraph.type.adapter.RoutePromotionReason_ResponseAdapter
import com.galrotra.supergraph.type.adapter.SlopeAspect_ResponseAdapter
import com.galrotra.supergraph.type.adapter.SnowRoutePurpose_ResponseAdapter

object SkiTourRoutePreviewModelImpl_ResponseAdapter {
  object SkiTourRoutePreviewModel :
      Adapter<com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel> {
    /**
     * Order matters: selectName returns a position in this list, and the when branches in fromJson
     * are keyed by those positions, so adding or reordering a name means moving the matching
     * branch; for example the key "length" maps to 7 and is stored in length.
     */
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "aspects", "atesRating",
        "avalancheForecasts", "elevationGain", "elevationLoss", "length", "name", "photos",
        "promotionReasons", "purpose")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel {
      // Every local starts as null, so a key missing from the response leaves an optional field
      // null and lets the required ones be detected after the loop.
      var __typename: String? = null
      var id: String? = null
      var aspects: List<SlopeAspect>? = null
      var atesRating: Int? = null
      var avalancheForecasts: List<com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel.AvalancheForecast>? = null
      var elevationGain: Double? = null
      var elevationLoss: Double? = null
      var length: Double? = null
      var name: String? = null
      var photos: List<com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel.Photo>? = null
      var promotionReasons: List<RoutePromotionReason>? = null
      var purpose: SnowRoutePurpose? = null

      // Keys may arrive in any order, and a key that appears twice overwrites the earlier value;
      // the loop ends at the first selectName result that has no branch below.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> aspects =
              SlopeAspect_ResponseAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          3 -> atesRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The whole list may be JSON null, but each element is read as a non-null object through
          // the AvalancheForecast adapter below.
          4 -> avalancheForecasts =
              SkiTourRoutePreviewModelImpl_ResponseAdapter.AvalancheForecast.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          5 -> elevationGain = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> elevationLoss = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> length = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each photo object so the Photo adapter can rewind and read it a
          // second time; unlike the other lists, photos has no nullable wrapper.
          9 -> photos =
              SkiTourRoutePreviewModelImpl_ResponseAdapter.Photo.obj(true).list().fromJson(reader,
              customScalarAdapters)
          10 -> promotionReasons =
              RoutePromotionReason_ResponseAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          11 -> purpose =
              SnowRoutePurpose_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField returns Nothing, so these checks either throw or leave __typename, id and
      // photos smart-cast to non-null for the constructor; optional fields such as name need no
      // check.
      if (__typename == null) missingField(reader, "__typename")
      if (id == null) missingField(reader, "id")
      if (photos == null) missingField(reader, "photos")
      return com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel(
        __typename = __typename,
        id = id,
        aspects = aspects,
        atesRating = atesRating,
        avalancheForecasts = avalancheForecasts,
        elevationGain = elevationGain,
        elevationLoss = elevationLoss,
        length = length,
        name = name,
        photos = photos,
        promotionReasons = promotionReasons,
        purpose = purpose
      )
    }

    /**
     * Writes field names and values only, with no beginObject or endObject, so it must run inside
     * an object that the caller has opened; fields go out in RESPONSE_NAMES order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("aspects")
      SlopeAspect_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.aspects)
      writer.name("atesRating")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.atesRating)
      writer.name("avalancheForecasts")
      SkiTourRoutePreviewModelImpl_ResponseAdapter.AvalancheForecast.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.avalancheForecasts)
      writer.name("elevationGain")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationGain)
      writer.name("elevationLoss")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationLoss)
      writer.name("length")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.length)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("photos")
      SkiTourRoutePreviewModelImpl_ResponseAdapter.Photo.obj(true).list().toJson(writer,
          customScalarAdapters, value.photos)
      writer.name("promotionReasons")
      RoutePromotionReason_ResponseAdapter.list().nullable().toJson(writer,
          customScalarAdapters, value.promotionReasons)
      writer.name("purpose")
      SnowRoutePurpose_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.purpose)
    }
  }

  /**
   * Reads one element of avalancheForecasts; only __typename and id are required, and dangerRating
   * may be null or absent.
   */
  object AvalancheForecast :
      Adapter<com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel.AvalancheForecast> {
    /**
     * Indices 0 to 2 here are the when branches in fromJson below, so the two must change
     * together.
     */
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename", "dangerRating", "id")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel.AvalancheForecast {
      var __typename: String? = null
      var dangerRating: Int? = null
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> dangerRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A forecast that lacks id throws here, and the exception ends the read of the whole route
      // preview, not just this element.
      if (__typename == null) missingField(reader, "__typename")
      if (id == null) missingField(reader, "id")
      return com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel.AvalancheForecast(
        __typename = __typename,
        dangerRating = dangerRating,
        id = id
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel.AvalancheForecast) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("dangerRating")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.dangerRating)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Splits one photo object between two readers: this adapter keeps only __typename, and the
   * remaining keys are left for the photo fragment adapter.
   */
  object Photo : Adapter<com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel.Photo> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel.Photo {
      var __typename: String? = null

      // The first pass stores only __typename and stops at the first name that is not at index 0.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The same object is read again for the photo fragment's fields
      reader.rewind()

      // The second pass starts again from the beginning of the rewound object, and the fragment
      // adapter parses the same keys on its own, which works only because the caller wrapped this
      // adapter with obj(true).
      val backcountryPhotoModel = BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.fromJson(reader, customScalarAdapters)

      // This check comes after the fragment read, so a missing __typename is reported only once
      // the fragment adapter has returned.
      if (__typename == null) missingField(reader, "__typename")
      return com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel.Photo(
        __typename = __typename,
        backcountryPhotoModel = backcountryPhotoModel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel.Photo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Called without opening a new object, so whatever the fragment adapter writes goes into the
      // same object that already holds __typename.
      BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.toJson(writer, customScalarAdapters, value.backcountryPhotoModel)
    }
  }
}
