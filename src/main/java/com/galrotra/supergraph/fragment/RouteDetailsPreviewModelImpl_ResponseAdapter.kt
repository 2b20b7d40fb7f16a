/*
 * Converts the JSON of a route preview, as the Apollo GraphQL client receives it, into
 * RouteDetailsPreviewModel objects and back, with one nested adapter object per generated model
 * class. Reading starts in RouteDetailsPreviewModel.fromJson, which collects its own fields and
 * hands nested objects to Amenity and Photo. Depending on __typename, it then rewinds the reader
 * and reads the same object again through OnBikeRoute or OnHikeRoute, which in turn use RichPlace
 * or RichPlace1. Photo also rewinds, to pass its object to the photo fragment adapter. Writing
 * runs the same adapters in reverse and flattens fragment fields into the enclosing JSON object;
 * the adapters keep no state between calls.
 */
@file:Suppress("DEPRECATION")

package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.mapbox.geojson.Point
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.supergraph.type.BikeRouteDifficultyRating
import com.galrotra.supergraph.type.HikeRouteDifficultyRating
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.URL
import com.galrotra.supergraph.type.adapter.BikeRouteDifficultyRating_ResponseAdapter
import com.galrotra.supergraph.type.adapter.HikeRouteDifficultyRating_ResponseAdapter
import com.galrotra.supergraph.type.adapter.RoutePromotionReason_ResponseAdapter

public object RouteDetailsPreviewModelImpl_ResponseAdapter {
  /**
   * Reads and writes one entry of the amenities list; only __typename is required, while name may
   * be null or absent.
   */
  public object Amenity : Adapter<com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.Amenity> {
    /**
     * selectName answers with a position in this list, so the when branches in fromJson rely on
     * __typename being 0 and name being 1.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "name"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.Amenity {
      var __typename: String? = null
      var name: String? = null
      // Keys may arrive in any order, and each matched key stores its value; any result other than
      // a listed index ends the loop, so a key that never appears leaves its variable null.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws rather than returning, which is what lets __typename be passed below
      // as a non-null String.
      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.Amenity(
        __typename = __typename,
        name = name
      )
    }

    /**
     * Writes only names and values; the caller begins and ends the enclosing object, as the obj()
     * wrapper does for the amenities list.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.Amenity,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Holds the fields that exist only when __typename matches BikeRoute; the parent rewinds and
   * runs this over the very same JSON object, so id is read a second time here.
   */
  public object OnBikeRoute :
      Adapter<com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.OnBikeRoute> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "bikeDifficulty",
      "richPlace"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.OnBikeRoute {
      var id: String? = null
      var bikeDifficulty: BikeRouteDifficultyRating? = null
      var richPlace: com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.RichPlace? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Accepts either an enum value or JSON null; an absent key also leaves null.
          1 -> bikeDifficulty =
              BikeRouteDifficultyRating_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          // obj() enters and leaves the nested place object, and nullable() lets the server send
          // null for it.
          2 -> richPlace =
              RichPlace.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // With id absent, this throws before the parent reaches its own id check, because the parent
      // reads fragments first.
      if (id == null) {
        missingField(reader, "id")
      }

      return com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.OnBikeRoute(
        id = id,
        bikeDifficulty = bikeDifficulty,
        richPlace = richPlace
      )
    }

    /**
     * Emits the bike fields without opening an object, because the parent calls this after writing
     * its own fields into that same object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.OnBikeRoute,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("bikeDifficulty")
      BikeRouteDifficultyRating_ResponseAdapter.nullable().toJson(writer,
          customScalarAdapters, value.bikeDifficulty)

      // A null richPlace is written as JSON null rather than left out.
      writer.name("richPlace")
      RichPlace.obj().nullable().toJson(writer,
          customScalarAdapters, value.richPlace)
    }
  }

  /**
   * Mirrors OnBikeRoute for HikeRoute, differing only in the difficulty enum and in using
   * RichPlace1 for the nested place.
   */
  public object OnHikeRoute :
      Adapter<com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.OnHikeRoute> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "hikeDifficulty",
      "richPlace"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.OnHikeRoute {
      var id: String? = null
      var hikeDifficulty: HikeRouteDifficultyRating? = null
      var richPlace: com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.RichPlace1? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> hikeDifficulty =
              HikeRouteDifficultyRating_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          2 -> richPlace =
              RichPlace1.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      if (id == null) {
        missingField(reader, "id")
      }

      return com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.OnHikeRoute(
        id = id,
        hikeDifficulty = hikeDifficulty,
        richPlace = richPlace
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.OnHikeRoute,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("hikeDifficulty")
      HikeRouteDifficultyRating_ResponseAdapter.nullable().toJson(writer,
          customScalarAdapters, value.hikeDifficulty)

      writer.name("richPlace")
      RichPlace1.obj().nullable().toJson(writer,
          customScalarAdapters, value.richPlace)
    }
  }

  /**
   * One element of photos: besides __typename, it carries a whole photo fragment that is read from
   * the same JSON object.
   */
  public object Photo : Adapter<com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.Photo> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.Photo {
      var __typename: String? = null
      // This loop reads only __typename; the other keys of the photo object are left for the
      // fragment adapter after the rewind.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read from the same object again
      reader.rewind()
      // The rewind works because the parent reads photos through Photo.obj(true), which buffers
      // each photo object first, so the fragment adapter sees the object from its first key.
      val _backcountryPhotoModel = BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.fromJson(reader,
          customScalarAdapters)

      // The check runs after the fragment is read, so an error inside the fragment surfaces before
      // a missing __typename does.
      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.Photo(
        __typename = __typename,
        backcountryPhotoModel = _backcountryPhotoModel
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.Photo,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go straight into this object after __typename, with no nested name,
      // matching how fromJson read them.
      BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.toJson(writer,
          customScalarAdapters, value.backcountryPhotoModel)
    }
  }

  /**
   * Nested place of a bike route; both __typename and id are required and are the only fields
   * kept.
   */
  public object RichPlace :
      Adapter<com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.RichPlace> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.RichPlace {
      var __typename: String? = null
      var id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fields are checked in order, so when both are absent the reported field is __typename.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }

      return com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.RichPlace(
        __typename = __typename,
        id = id
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.RichPlace,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Same shape as RichPlace, but a separate model class used by the hike branch.
   */
  public object RichPlace1 :
      Adapter<com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.RichPlace1> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.RichPlace1 {
      var __typename: String? = null
      var id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }

      return com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.RichPlace1(
        __typename = __typename,
        id = id
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.RichPlace1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Top-level adapter for the fragment, and the only one that decides which inline fragment
   * branches to fill.
   */
  public object RouteDetailsPreviewModel :
      Adapter<com.galrotra.supergraph.fragment.RouteDetailsPreviewModel> {
    /**
     * Indexes 0 to 10 must match the when branches in fromJson; inserting a name in the middle
     * shifts every later index.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "amenities",
      "elevationGain",
      "extent",
      "identifiers",
      "length",
      "location",
      "name",
      "photos",
      "promotionReasons"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.RouteDetailsPreviewModel {
      // After the loop, a null variable means the key was absent or, for nullable fields, was
      // explicitly JSON null.
      var __typename: String? = null
      var id: String? = null
      var amenities: List<com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.Amenity>? = null
      var elevationGain: Double? = null
      var extent: Any? = null
      var identifiers: List<String>? = null
      var length: Double? = null
      var location: Point? = null
      var name: String? = null
      var photos: List<com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.Photo>? = null
      var promotionReasons: List<RoutePromotionReason>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Both the key and the list may be null, but every element must be an object that has a
          // __typename.
          2 -> amenities =
              Amenity.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          3 -> elevationGain = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // extent is kept as an untyped JSON value, so it may come back as a map, list, number,
          // string, boolean or null.
          4 -> extent = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // identifiers are URL custom scalars; the adapter registered for URL in
          // customScalarAdapters turns each element into a String.
          5 -> identifiers =
              customScalarAdapters.responseAdapterFor<String>(URL.type).list().nullable().fromJson(reader,
              customScalarAdapters)
          6 -> length = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // The shared pointAdapter converts location into a Point, and that adapter alone decides
          // which JSON shape it accepts.
          7 -> location = pointAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          8 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // photos is not wrapped in nullable(), so a JSON null or a missing key fails, and
          // obj(true) buffers each photo so that Photo.fromJson can rewind over it.
          9 -> photos =
              Photo.obj(true).list().fromJson(reader, customScalarAdapters)
          10 -> promotionReasons =
              RoutePromotionReason_ResponseAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Unlike the other required fields, this throws directly, and it must run before the type
      // conditions below because they need a non-null typename.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Inline fragments are read from the same object again when the typename matches
      val _onBikeRoute = if (possibleTypes("BikeRoute").evaluate(customScalarAdapters.falseVariables,
          __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        OnBikeRoute.fromJson(reader, customScalarAdapters)
      } else null
      val _onHikeRoute = if (possibleTypes("HikeRoute").evaluate(customScalarAdapters.falseVariables,
          __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        OnHikeRoute.fromJson(reader, customScalarAdapters)
      } else null

      // id and photos are checked only after the fragments have been read, so on a BikeRoute with
      // no id the error comes from OnBikeRoute.
      if (id == null) {
        missingField(reader, "id")
      }
      if (photos == null) {
        missingField(reader, "photos")
      }

      // onBikeRoute and onHikeRoute stay null whenever their type condition did not match.
      return com.galrotra.supergraph.fragment.RouteDetailsPreviewModel(
        __typename = __typename,
        id = id,
        amenities = amenities,
        elevationGain = elevationGain,
        extent = extent,
        identifiers = identifiers,
        length = length,
        location = location,
        name = name,
        photos = photos,
        promotionReasons = promotionReasons,
        onBikeRoute = _onBikeRoute,
        onHikeRoute = _onHikeRoute
      )
    }

    /**
     * Writes the fields in RESPONSE_NAMES order, then appends whichever fragment is present into
     * the same object; the caller opens and closes that object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.RouteDetailsPreviewModel,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("amenities")
      Amenity.obj().list().nullable().toJson(writer,
          customScalarAdapters, value.amenities)
      writer.name("elevationGain")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationGain)
      writer.name("extent")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.extent)
      writer.name("identifiers")
      customScalarAdapters.responseAdapterFor<String>(URL.type).list().nullable().toJson(writer,
          customScalarAdapters, value.identifiers)
      writer.name("length")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.length)
      writer.name("location")
      pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("photos")
      Photo.obj(true).list().toJson(writer, customScalarAdapters, value.photos)
      writer.name("promotionReasons")
      RoutePromotionReason_ResponseAdapter.list().nullable().toJson(writer,
          customScalarAdapters, value.promotionReasons)
      // A null branch writes nothing, so the JSON of a route that is not a bike route carries no
      // bikeDifficulty key.
      if (value.onBikeRoute != null) {
        OnBikeRoute.toJson(writer, customScalarAdapters,
            value.onBikeRoute)
      }
      if (value.onHikeRoute != null) {
        OnHikeRoute.toJson(writer, customScalarAdapters,
            value.onHikeRoute)
      }
    }
  }
}
