/*
 * Converts the waterbody details fragment between Apollo JSON readers and writers and its Kotlin
 * model, with one adapter for each nested selection. Each fromJson walks the object's keys with
 * selectName against a RESPONSE_NAMES list and fills local nullable slots. It then builds the
 * model, calling missingField for any required field still null, while toJson writes fields back
 * in that list's order. The top-level adapter passes nested objects, lists and custom scalars
 * (URL, point, geometry) to the other adapters through obj, list and nullable wrappers. Selections
 * holding only __typename and a fragment spread read __typename, rewind the reader and let the
 * fragment adapter read the object again, which needs the caller's obj(true) buffering.
 */
package com.galrotra.supergraph.fragment

import com.galrotra.supergraph.type.FishingRegion
import com.galrotra.supergraph.type.FishingAuthority
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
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
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.galrotra.core.supergraph.adapters.geometryAdapter
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.supergraph.type.HydrographicCategory
import com.galrotra.supergraph.type.URL
import com.galrotra.supergraph.type.WaterbodyAttribute
import com.galrotra.supergraph.type.adapter.HydrographicCategory_ResponseAdapter
import com.galrotra.supergraph.type.adapter.WaterbodyAttribute_ResponseAdapter
import com.galrotra.supergraph.fragment.WaterbodyDetailsModel as WaterbodyDetailsModelType

object WaterbodyDetailsModelImpl_ResponseAdapter {
  /**
   * Adapter for the whole fragment: only __typename, id and fishingAreasConnection are required,
   * and every other field may be absent or JSON null and reaches the model as null.
   */
  object WaterbodyDetailsModel : Adapter<WaterbodyDetailsModelType> {
    /**
     * A name's position here is the number selectName returns and the key of its when branch in
     * fromJson, so inserting or reordering a name shifts every later branch; e.g. favorited is
     * position 26 and is handled by branch 26.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "description",
        "identifiers", "location", "extent", "geometry", "area", "maxDepth", "averageWaterClarity",
        "category", "attributes", "latestFishSurveyYear", "fishSurveySummaries", "abundantFish",
        "trophyFish", "highStockingEffortFish", "stockingSummary", "waterAccessSites", "amenities",
        "fishingAreasConnection", "fishingRegions", "fishingAuthorities",
        "additionalFishingRegulations", "coverPhoto", "favorited")


    /**
     * No beginObject or endObject is called here, so the caller must already have opened the
     * object and closes it after this returns.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        WaterbodyDetailsModelType {
      // Every slot starts null, so after the loop null means either never seen or read as JSON
      // null; only the three required fields treat that as an error.
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var description: String? = null
      var identifiers: List<String>? = null
      var location: Point? = null
      var extent: Any? = null
      var geometry: Geometry? = null
      var area: Double? = null
      var maxDepth: Double? = null
      var averageWaterClarity: Double? = null
      var category: HydrographicCategory? = null
      var attributes: List<WaterbodyAttribute>? = null
      var latestFishSurveyYear: Int? = null
      var fishSurveySummaries: List<WaterbodyDetailsModelType.FishSurveySummary>? = null
      var abundantFish: List<WaterbodyDetailsModelType.AbundantFish>? = null
      var trophyFish: List<WaterbodyDetailsModelType.TrophyFish>? = null
      var highStockingEffortFish: List<WaterbodyDetailsModelType.HighStockingEffortFish>? = null
      var stockingSummary: WaterbodyDetailsModelType.StockingSummary? = null
      var waterAccessSites: List<WaterbodyDetailsModelType.WaterAccessSite>? = null
      var amenities: List<WaterbodyDetailsModelType.Amenity>? = null
      var fishingAreasConnection: WaterbodyDetailsModelType.FishingAreasConnection? = null
      var fishingRegions: List<WaterbodyDetailsModelType.FishingRegion>? = null
      var fishingAuthorities: List<WaterbodyDetailsModelType.FishingAuthority>? = null
      var additionalFishingRegulations: List<WaterbodyDetailsModelType.AdditionalFishingRegulation>? = null
      var coverPhoto: WaterbodyDetailsModelType.CoverPhoto? = null
      var favorited: Boolean? = null

      // Keys may come in any order, and each branch simply assigns, so a key repeated in the JSON
      // keeps its last value; any selectName result without a branch ends the loop.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // identifiers is a list of the URL custom scalar: the element adapter is looked up in
          // customScalarAdapters for URL.type on each call and typed as String, and the outer
          // nullable lets the whole list be null.
          4 -> identifiers = customScalarAdapters.responseAdapterFor<String>(URL.type).list().nullable()
              .fromJson(reader, customScalarAdapters)
          5 -> location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          // extent keeps no fixed shape: NullableAnyAdapter takes whatever JSON value is there,
          // maps, lists or primitives, or null.
          6 -> extent = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          7 -> geometry = geometryAdapter.nullable().fromJson(reader, customScalarAdapters)
          8 -> area = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> maxDepth = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> averageWaterClarity = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          11 -> category = HydrographicCategory_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          12 -> attributes = WaterbodyAttribute_ResponseAdapter.list().nullable()
              .fromJson(reader, customScalarAdapters)
          13 -> latestFishSurveyYear = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each list element before its adapter reads it, and nullable() lets
          // the list itself be null.
          14 -> fishSurveySummaries = WaterbodyDetailsModelImpl_ResponseAdapter_FishSurveySummary.obj(true).list().nullable()
              .fromJson(reader, customScalarAdapters)
          15 -> abundantFish = WaterbodyDetailsModelImpl_ResponseAdapter_AbundantFish.obj(true).list().nullable()
              .fromJson(reader, customScalarAdapters)
          // TrophyFish and HighStockingEffortFish are the TypenameAndFragment properties below,
          // whose fromJson rewinds the reader, which is why these calls wrap them with obj(true).
          16 -> trophyFish = WaterbodyDetailsModelImpl_ResponseAdapter.TrophyFish.obj(true).list().nullable()
              .fromJson(reader, customScalarAdapters)
          17 -> highStockingEffortFish = WaterbodyDetailsModelImpl_ResponseAdapter.HighStockingEffortFish.obj(true).list().nullable()
              .fromJson(reader, customScalarAdapters)
          // A single optional object rather than a list; StockingSummary also rewinds, so it is
          // buffered the same way.
          18 -> stockingSummary =
              WaterbodyDetailsModelImpl_ResponseAdapter.StockingSummary.obj(true).nullable().fromJson(reader,
                  customScalarAdapters)
          19 -> waterAccessSites = WaterbodyDetailsModelImpl_ResponseAdapter.WaterAccessSite.obj(true).list().nullable()
              .fromJson(reader, customScalarAdapters)
          20 -> amenities = WaterbodyDetailsModelImpl_ResponseAdapter_Amenity.obj(true).list().nullable()
              .fromJson(reader, customScalarAdapters)
          // The only nested object here without nullable(): the value must be a JSON object, and a
          // missing key leaves the slot null so building the model fails through missingField.
          21 -> fishingAreasConnection =
              WaterbodyDetailsModelImpl_ResponseAdapter.FishingAreasConnection.obj().fromJson(reader,
                  customScalarAdapters)
          // FishingRegion reads straight through without rewinding, so its elements use plain
          // obj(), unlike fishingAuthorities just below, whose adapter rewinds and needs
          // obj(true).
          22 -> fishingRegions = WaterbodyDetailsModelImpl_ResponseAdapter.FishingRegion.obj().list().nullable()
              .fromJson(reader, customScalarAdapters)
          23 -> fishingAuthorities = WaterbodyDetailsModelImpl_ResponseAdapter.FishingAuthority.obj(true).list().nullable()
              .fromJson(reader, customScalarAdapters)
          24 -> additionalFishingRegulations = WaterbodyDetailsModelImpl_ResponseAdapter_AdditionalFishingRegulation.obj(true).list().nullable()
              .fromJson(reader, customScalarAdapters)
          25 -> coverPhoto = WaterbodyDetailsModelImpl_ResponseAdapter_CoverPhoto.obj().nullable().fromJson(reader,
              customScalarAdapters)
          26 -> favorited = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The elvis on the three required fields turns a key that never appeared into a missingField
      // failure naming that field; all other values go into the model exactly as read, nulls
      // included.
      return WaterbodyDetailsModelType(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        name = name,
        description = description,
        identifiers = identifiers,
        location = location,
        extent = extent,
        geometry = geometry,
        area = area,
        maxDepth = maxDepth,
        averageWaterClarity = averageWaterClarity,
        category = category,
        attributes = attributes,
        latestFishSurveyYear = latestFishSurveyYear,
        fishSurveySummaries = fishSurveySummaries,
        abundantFish = abundantFish,
        trophyFish = trophyFish,
        highStockingEffortFish = highStockingEffortFish,
        stockingSummary = stockingSummary,
        waterAccessSites = waterAccessSites,
        amenities = amenities,
        fishingAreasConnection = fishingAreasConnection ?: missingField(reader, "fishingAreasConnection"),
        fishingRegions = fishingRegions,
        fishingAuthorities = fishingAuthorities,
        additionalFishingRegulations = additionalFishingRegulations,
        coverPhoto = coverPhoto,
        favorited = favorited
      )
    }

    /**
     * Writes all 27 names in RESPONSE_NAMES order, nulls included, through the same adapter chains
     * fromJson uses; the enclosing object must already be open, as nothing here begins or ends it.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: WaterbodyDetailsModelType
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("identifiers")
      // URL values are written with whatever adapter customScalarAdapters holds for URL.type, the
      // same lookup fromJson makes when reading them.
      customScalarAdapters.responseAdapterFor<String>(URL.type).list().nullable()
          .toJson(writer, customScalarAdapters, value.identifiers)
      writer.name("location")
      pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)

      writer.name("extent")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.extent)
      writer.name("geometry")
      geometryAdapter.nullable().toJson(writer, customScalarAdapters, value.geometry)

      writer.name("area")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.area)
      writer.name("maxDepth")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxDepth)
      writer.name("averageWaterClarity")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.averageWaterClarity)
      writer.name("category")
      HydrographicCategory_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.category)
      writer.name("attributes")
      WaterbodyAttribute_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.attributes)
      writer.name("latestFishSurveyYear")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.latestFishSurveyYear)
      writer.name("fishSurveySummaries")
      WaterbodyDetailsModelImpl_ResponseAdapter_FishSurveySummary.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.fishSurveySummaries)
      writer.name("abundantFish")
      WaterbodyDetailsModelImpl_ResponseAdapter_AbundantFish.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.abundantFish)
      writer.name("trophyFish")
      WaterbodyDetailsModelImpl_ResponseAdapter.TrophyFish.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.trophyFish)
      writer.name("highStockingEffortFish")
      WaterbodyDetailsModelImpl_ResponseAdapter.HighStockingEffortFish.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.highStockingEffortFish)
      writer.name("stockingSummary")
      WaterbodyDetailsModelImpl_ResponseAdapter.StockingSummary.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.stockingSummary)
      writer.name("waterAccessSites")
      WaterbodyDetailsModelImpl_ResponseAdapter.WaterAccessSite.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.waterAccessSites)
      writer.name("amenities")
      WaterbodyDetailsModelImpl_ResponseAdapter_Amenity.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.amenities)
      writer.name("fishingAreasConnection")
      // value.fishingAreasConnection is non-null by type, so it is written as a nested object with
      // no nullable wrapper.
      WaterbodyDetailsModelImpl_ResponseAdapter.FishingAreasConnection.obj().toJson(writer,
          customScalarAdapters, value.fishingAreasConnection)
      writer.name("fishingRegions")
      WaterbodyDetailsModelImpl_ResponseAdapter.FishingRegion.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.fishingRegions)
      writer.name("fishingAuthorities")
      WaterbodyDetailsModelImpl_ResponseAdapter.FishingAuthority.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.fishingAuthorities)
      writer.name("additionalFishingRegulations")
      WaterbodyDetailsModelImpl_ResponseAdapter_AdditionalFishingRegulation.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.additionalFishingRegulations)
      writer.name("coverPhoto")
      WaterbodyDetailsModelImpl_ResponseAdapter_CoverPhoto.obj().nullable().toJson(writer,
          customScalarAdapters, value.coverPhoto)
      writer.name("favorited")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.favorited)
    }
  }

  /**
   * Reads __typename, rewinds, and lets the WaterAccessSiteModel fragment adapter read the whole
   * object again, the same steps TypenameAndFragment takes, written out for this type; the rewind
   * works only because the caller wraps this adapter in obj(true).
   */
  object WaterAccessSite : Adapter<WaterbodyDetailsModelType.WaterAccessSite> {
    /**
     * Only __typename is selected here; all other keys are left for the fragment adapter after the
     * rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        WaterbodyDetailsModelType.WaterAccessSite {
      var __typename: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The fragment adapter reads the same object again from the start.
      reader.rewind()
      // The fragment adapter sees the object from its first key, __typename included, and selects
      // whichever keys it needs.
      val waterAccessSiteModel =
          WaterAccessSiteModelImpl_ResponseAdapter.WaterAccessSiteModel.fromJson(reader,
          customScalarAdapters)
      // __typename is checked only after the fragment read, so a missing __typename is reported
      // after the fragment adapter has already run.
      return WaterbodyDetailsModelType.WaterAccessSite(
        __typename = __typename ?: missingField(reader, "__typename"),
        waterAccessSiteModel = waterAccessSiteModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: WaterbodyDetailsModelType.WaterAccessSite
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same open object right after __typename, since nothing
      // opens a new object between the two writes.
      WaterAccessSiteModelImpl_ResponseAdapter.WaterAccessSiteModel.toJson(writer, customScalarAdapters,
          value.waterAccessSiteModel)
    }
  }

  /**
   * name is optional, but parents is required and must be a non-null list, since its list adapter
   * carries no nullable wrapper.
   */
  object WaterFeature : Adapter<WaterbodyDetailsModelType.WaterFeature> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "name", "parents")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        WaterbodyDetailsModelType.WaterFeature {
      var __typename: String? = null
      var name: String? = null
      var parents: List<WaterbodyDetailsModelType.Parent>? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Each parent is buffered with obj(true) before Parent reads it.
          2 -> parents = WaterbodyDetailsModelImpl_ResponseAdapter.Parent.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Only a missing parents key fails here; an empty list is accepted and kept empty.
      return WaterbodyDetailsModelType.WaterFeature(
        __typename = __typename ?: missingField(reader, "__typename"),
        name = name,
        parents = parents ?: missingField(reader, "parents")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: WaterbodyDetailsModelType.WaterFeature
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("parents")
      WaterbodyDetailsModelImpl_ResponseAdapter.Parent.obj(true).list().toJson(writer, customScalarAdapters, value.parents)
    }
  }

  /**
   * Adapter for an object holding only __typename and one fragment spread: __typename is read,
   * the reader rewound, and the fragment adapter reads the same (buffered) object.
   */
  private class TypenameAndFragment<T, F>(
    private val fragment: Adapter<F>,
    private val build: (String, F) -> T,
    private val parts: (T) -> Pair<String, F>,
  ) : Adapter<T> {
    /**
     * The loop uses the shared one-name TYPENAME list, so result 0 is __typename and any other
     * result ends the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(TYPENAME)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Depends on the caller having wrapped this adapter with obj(true), which buffers the object
      // so it can be read a second time from the start.
      reader.rewind()
      val model = fragment.fromJson(reader, customScalarAdapters)
      // build receives the typename and the model by position, so the constructor reference passed
      // in must take __typename first and the fragment model second.
      return build(__typename ?: missingField(reader, "__typename"), model)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: T) {
      // parts must split the model back into the same pair build consumed, so the two functions
      // have to agree on which fragment field they carry.
      val (typename, model) = parts(value)
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, typename)
      // The fragment writes its fields into the object already open, directly after __typename.
      fragment.toJson(writer, customScalarAdapters, model)
    }
  }

  /**
   * Shared selection list for every TypenameAndFragment: only __typename is read directly and the
   * rest is left to the fragment adapter.
   */
  private val TYPENAME: List<String> = listOf("__typename")

  /**
   * Each property pairs a fragment adapter with the model's constructor reference as build and a
   * trailing lambda as parts; TrophyFish, HighStockingEffortFish and FishType share the
   * FishTypeModel fragment and differ only in the wrapper type they build.
   */
  val TrophyFish: Adapter<WaterbodyDetailsModelType.TrophyFish> = TypenameAndFragment(
    FishTypeModelImpl_ResponseAdapter.FishTypeModel, WaterbodyDetailsModelType::TrophyFish) { it.__typename to it.fishTypeModel }

  val HighStockingEffortFish: Adapter<WaterbodyDetailsModelType.HighStockingEffortFish> = TypenameAndFragment(
    FishTypeModelImpl_ResponseAdapter.FishTypeModel, WaterbodyDetailsModelType::HighStockingEffortFish) { it.__typename to it.fishTypeModel }

  val FishType: Adapter<WaterbodyDetailsModelType.FishType> = TypenameAndFragment(
    FishTypeModelImpl_ResponseAdapter.FishTypeModel, WaterbodyDetailsModelType::FishType) { it.__typename to it.fishTypeModel }

  /**
   * Same pattern over the stocking summary fragment: the lambda must return
   * fishStockingSummaryModel, the field the constructor's second argument fills.
   */
  val StockingSummary: Adapter<WaterbodyDetailsModelType.StockingSummary> = TypenameAndFragment(
    FishStockingSummaryModelImpl_ResponseAdapter.FishStockingSummaryModel, WaterbodyDetailsModelType::StockingSummary) {
    it.__typename to it.fishStockingSummaryModel
  }

  /**
   * Same pattern over the fishing authority fragment; the top-level adapter wraps this property in
   * obj(true) inside a nullable list.
   */
  val FishingAuthority: Adapter<WaterbodyDetailsModelType.FishingAuthority> = TypenameAndFragment(
    FishingAuthorityModelImpl_ResponseAdapter.FishingAuthorityModel, WaterbodyDetailsModelType::FishingAuthority) {
    it.__typename to it.fishingAuthorityModel
  }

  /** { __typename slug } of a fishing tip's fish. */
  object FishType1 : Adapter<WaterbodyDetailsModelType.FishType1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "slug")

    /**
     * slug is optional and stays null when absent; only a missing __typename fails.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WaterbodyDetailsModelType.FishType1 {
      var __typename: String? = null
      var slug: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return WaterbodyDetailsModelType.FishType1(__typename = __typename ?: missingField(reader, "__typename"), slug = slug)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: WaterbodyDetailsModelType.FishType1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    }
  }

  /** { __typename advice(format: MARKDOWN) }. */
  object FishingTip : Adapter<WaterbodyDetailsModelType.FishingTip> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "advice")

    /**
     * advice is read and written as a plain nullable string; only __typename is required.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WaterbodyDetailsModelType.FishingTip {
      var __typename: String? = null
      var advice: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> advice = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return WaterbodyDetailsModelType.FishingTip(__typename = __typename ?: missingField(reader, "__typename"), advice = advice)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: WaterbodyDetailsModelType.FishingTip) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("advice")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.advice)
    }
  }

  /** { __typename hasNextPage endCursor }. */
  object PageInfo : Adapter<WaterbodyDetailsModelType.PageInfo> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "hasNextPage", "endCursor")

    /**
     * hasNextPage is required and read with the non-null BooleanAdapter, while endCursor may be
     * absent or null and stays null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WaterbodyDetailsModelType.PageInfo {
      var __typename: String? = null
      var hasNextPage: Boolean? = null
      var endCursor: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return WaterbodyDetailsModelType.PageInfo(
        __typename = __typename ?: missingField(reader, "__typename"),
        hasNextPage = hasNextPage ?: missingField(reader, "hasNextPage"),
        endCursor = endCursor
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: WaterbodyDetailsModelType.PageInfo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }

  /** { __typename count edges { ... } pageInfo { ... } } of fishingAreasConnection(limit: 10). */
  object FishingAreasConnection : Adapter<WaterbodyDetailsModelType.FishingAreasConnection> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "count", "edges", "pageInfo")

    /**
     * count and pageInfo are optional, but edges is required and must be a non-null list, as its
     * list adapter has no nullable wrapper.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WaterbodyDetailsModelType.FishingAreasConnection {
      var __typename: String? = null
      var count: Int? = null
      var edges: List<WaterbodyDetailsModelType.Edge>? = null
      var pageInfo: WaterbodyDetailsModelType.PageInfo? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Edge elements are read with plain obj(), without buffering.
          2 -> edges = WaterbodyDetailsModelImpl_ResponseAdapter_Edge.obj().list().fromJson(reader, customScalarAdapters)
          // PageInfo here is the sibling adapter above; obj() opens its JSON object and nullable()
          // lets the value be null.
          3 -> pageInfo = PageInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // An empty edges list passes; only a missing edges key fails.
      return WaterbodyDetailsModelType.FishingAreasConnection(
        __typename = __typename ?: missingField(reader, "__typename"),
        count = count,
        edges = edges ?: missingField(reader, "edges"),
        pageInfo = pageInfo
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: WaterbodyDetailsModelType.FishingAreasConnection) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("count")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
      writer.name("edges")
      WaterbodyDetailsModelImpl_ResponseAdapter_Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj().nullable().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  /** A fishing area: { __typename id name description favorited fishSurveySummaries { ... } waterFeatures { ... } }. */
  object Node : Adapter<WaterbodyDetailsModelType.Node> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "description", "favorited",
        "fishSurveySummaries", "waterFeatures")

    /**
     * Only __typename and id are required; fishSurveySummaries and waterFeatures are optional
     * lists whose elements are each read as their own object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WaterbodyDetailsModelType.Node {
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var description: String? = null
      var favorited: Boolean? = null
      var fishSurveySummaries: List<WaterbodyDetailsModelType.FishSurveySummary1>? = null
      var waterFeatures: List<WaterbodyDetailsModelType.WaterFeature>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> favorited = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> fishSurveySummaries = WaterbodyDetailsModelImpl_ResponseAdapter_FishSurveySummary1.obj().list().nullable()
              .fromJson(reader, customScalarAdapters)
          // Each water feature is read by WaterFeature above, which in turn reads its parents
          // through Parent.
          6 -> waterFeatures = WaterFeature.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return WaterbodyDetailsModelType.Node(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        name = name,
        description = description,
        favorited = favorited,
        fishSurveySummaries = fishSurveySummaries,
        waterFeatures = waterFeatures
      )
    }

    /**
     * Writes every selected field in RESPONSE_NAMES order, null values as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: WaterbodyDetailsModelType.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("favorited")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.favorited)
      writer.name("fishSurveySummaries")
      WaterbodyDetailsModelImpl_ResponseAdapter_FishSurveySummary1.obj().list().nullable()
          .toJson(writer, customScalarAdapters, value.fishSurveySummaries)
      writer.name("waterFeatures")
      WaterFeature.obj().list().nullable().toJson(writer, customScalarAdapters, value.waterFeatures)
    }
  }

  /**
   * { __typename ... on WaterFeature { id slug shortName } }: the inline fragment's fields come
   * only for water features, so onWaterFeature is null when id is absent.
   */
  object Parent : Adapter<WaterbodyDetailsModelType.Parent> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "slug", "shortName")

    /**
     * All four keys are read whatever __typename says; whether the parent gets water feature
     * fields is decided afterwards from id alone.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WaterbodyDetailsModelType.Parent {
      var __typename: String? = null
      var id: String? = null
      var slug: String? = null
      var shortName: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // id uses the non-null StringAdapter, so when the key is present its value must be a
          // string.
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> shortName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If id never appeared, onWaterFeature is null and any slug or shortName read is dropped;
      // e.g. an object holding only __typename and slug yields a Parent with just __typename.
      return WaterbodyDetailsModelType.Parent(
        __typename = __typename ?: missingField(reader, "__typename"),
        onWaterFeature = id?.let { WaterbodyDetailsModelType.OnWaterFeature(id = it, slug = slug, shortName = shortName) }
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: WaterbodyDetailsModelType.Parent) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The three inline fragment fields are written only when onWaterFeature exists, so a Parent
      // without it is written as just __typename and fromJson reads that back with onWaterFeature
      // null again.
      value.onWaterFeature?.let { feature ->
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, feature.id)
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, feature.slug)
        writer.name("shortName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, feature.shortName)
      }
    }
  }

  /** A fishing region with its Markdown texts and per-species fishing tips. */
  object FishingRegion : Adapter<WaterbodyDetailsModelType.FishingRegion> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "description", "location", "summary",
        "features", "forage", "seasonalFishMovement", "fishSpeciesFishingTips")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WaterbodyDetailsModelType.FishingRegion {
      var __typename: String? = null
      var id: String? = null
      // Seven slots for the nullable text fields, indexed by list position minus 2: name 0,
      // description 1, summary 3, features 4, forage 5, seasonalFishMovement 6; slot 2 is never
      // written because position 4 is location, not text.
      val texts = arrayOfNulls<String>(7)
      var location: Point? = null
      var tips: List<WaterbodyDetailsModelType.FishSpeciesFishingTip>? = null
      loop@ while (true) {
        // index is captured so the text branch can compute its slot from it.
        when (val index = reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          // e.g. forage is position 7 in RESPONSE_NAMES, so it lands in texts[5], the slot read
          // for forage when the model is built.
          2, 3, 5, 6, 7, 8 -> texts[index - 2] = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> tips = WaterbodyDetailsModelImpl_ResponseAdapter_FishSpeciesFishingTip.obj().list().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Each texts index here must follow the position minus 2 rule, so changing RESPONSE_NAMES
      // means updating both the text branch and these indexes.
      return WaterbodyDetailsModelType.FishingRegion(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        name = texts[0],
        description = texts[1],
        location = location,
        summary = texts[3],
        features = texts[4],
        forage = texts[5],
        seasonalFishMovement = texts[6],
        fishSpeciesFishingTips = tips
      )
    }

    /**
     * Writes the fields in RESPONSE_NAMES order, null values as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: WaterbodyDetailsModelType.FishingRegion) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("location")
      pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
      // The four trailing text fields go through one loop, and the pair order sets their output
      // key order, which matches RESPONSE_NAMES.
      listOf("summary" to value.summary, "features" to value.features, "forage" to value.forage,
          "seasonalFishMovement" to value.seasonalFishMovement).forEach { (name, text) ->
        writer.name(name)
        NullableStringAdapter.toJson(writer, customScalarAdapters, text)
      }
      writer.name("fishSpeciesFishingTips")
      WaterbodyDetailsModelImpl_ResponseAdapter_FishSpeciesFishingTip.obj().list().nullable()
          .toJson(writer, customScalarAdapters, value.fishSpeciesFishingTips)
    }
  }
}
