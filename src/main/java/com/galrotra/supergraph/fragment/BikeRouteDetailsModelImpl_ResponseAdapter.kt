/*
 * Converts GraphQL response JSON for a bike route detail record into the nested
 * BikeRouteDetailsModel value objects, and writes those objects back out as JSON with the same
 * field names. Each nested object adapter reads the fields of one JSON object by index, using its
 * RESPONSE_NAMES list, and then hands the values to the model constructor.
 * BikeRouteDetailsModel.fromJson is the entry point and calls the smaller adapters for its nested
 * fields. Several of those adapters read only __typename, then rewind the reader and let an
 * adapter for another fragment read the same object again, so their callers must wrap them in
 * obj(true).
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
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
import com.galrotra.supergraph.type.BikeRouteDifficultyRating
import com.galrotra.supergraph.type.FormattedString
import com.galrotra.supergraph.type.RoutePathKind
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.URL
import com.galrotra.supergraph.type.adapter.BikeRouteDifficultyRating_ResponseAdapter
import com.galrotra.supergraph.type.adapter.RoutePathKind_ResponseAdapter
import com.galrotra.supergraph.type.adapter.RoutePromotionReason_ResponseAdapter

// @formatter:off
@Suppress("CascadeIf", "DuplicatedCode", "EnumEntryName", "RedundantVisibilityModifier", "SimpleRedundantLet", "LocalVariableName", "PropertyName", "RemoveEmptyPrimaryConstructor", "RemoveExplicitSuperQualifier", "RemoveRedundantParentheses", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER", "UNUSED_VARIABLE", "UnnecessaryVariable", "UnusedImport", "USELESS_IS_CHECK", "CanBeVal", "KotlinRedundantDiagnosticSuppress")
internal object BikeRouteDetailsModelImpl_ResponseAdapter {
  /**
   * Reads and writes one entry of the amenities list, an object with a required __typename and an
   * optional name; the parent reaches it through obj(), so fromJson starts inside the object's
   * braces.
   */
  object Amenity : Adapter<com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Amenity> {
    /**
     * Each name's position is the index that reader.selectName returns for that key, and the when
     * branches in fromJson are keyed on those same numbers, so reordering this list without
     * renumbering the branches sends values into the wrong variables.
     */
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename", "name")

    /**
     * Any key that never appears leaves its variable null. If a key appears twice, the later value
     * overwrites the earlier one, because each branch simply reassigns its var.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Amenity {
      var __typename: String? = null
      var name: String? = null
      // The loop runs until selectName returns a value that matches no branch, which ends the scan
      // of this object; for example, the key "name" maps to index 1 and is read as a nullable
      // string.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter has no nullable wrapper, so __typename must be a real string, while name
          // on the next branch accepts JSON null.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField has to return Nothing, because only then can the compiler treat __typename as
      // non-null in the constructor call below; an absent __typename stops parsing here instead of
      // building an object.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Amenity(
        __typename = __typename,
        name = name
      )
    }

    /**
     * Writes the same keys in RESPONSE_NAMES order, and always writes name, including when it is
     * null. The enclosing obj() wrapper writes the object's braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Amenity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Reads and writes the attributes object of richPlace: a required __typename, ten optional text
   * fields, and one optional integer elevation. RichPlace requires this object to be present.
   */
  object Attributes : Adapter<com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Attributes> {
    /**
     * There are twelve names at indices 0 to 11, and the when branches below are keyed on the same
     * numbers; for example, "pros" is index 10 and "trailheadElevation" is index 11.
     */
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename", "bestTime", "congestion", "cons", "eBikes", "floraAndFauna", "needToKnow", "overview", "parkingPass", "pets", "pros", "trailheadElevation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Attributes {
      var __typename: String? = null
      var bestTime: String? = null
      var congestion: String? = null
      var cons: String? = null
      var eBikes: String? = null
      var floraAndFauna: String? = null
      var needToKnow: String? = null
      var overview: String? = null
      var parkingPass: String? = null
      var pets: String? = null
      var pros: String? = null
      // This is the only non-string field here, and it is read with NullableIntAdapter, so a JSON
      // number is expected rather than text.
      var trailheadElevation: Int? = null
      // The fields may arrive in any order, because selectName matches each key against the list
      // rather than expecting a sequence; an absent or null field leaves its variable at null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> bestTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> congestion = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> cons = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> eBikes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> floraAndFauna = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> needToKnow = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> overview = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> parkingPass = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> pets = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> pros = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> trailheadElevation = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename is enforced. Every other attribute may be absent or null and still
      // produces an Attributes object.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Attributes(
        __typename = __typename,
        bestTime = bestTime,
        congestion = congestion,
        cons = cons,
        eBikes = eBikes,
        floraAndFauna = floraAndFauna,
        needToKnow = needToKnow,
        overview = overview,
        parkingPass = parkingPass,
        pets = pets,
        pros = pros,
        trailheadElevation = trailheadElevation
      )
    }

    /**
     * Emits all twelve keys in list order. Null values are written through the nullable adapters
     * rather than being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Attributes) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("bestTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bestTime)
      writer.name("congestion")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.congestion)
      writer.name("cons")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cons)
      writer.name("eBikes")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.eBikes)
      writer.name("floraAndFauna")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.floraAndFauna)
      writer.name("needToKnow")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.needToKnow)
      writer.name("overview")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.overview)
      writer.name("parkingPass")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.parkingPass)
      writer.name("pets")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pets)
      writer.name("pros")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pros)
      writer.name("trailheadElevation")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.trailheadElevation)
    }
  }

  /**
   * Top-level adapter for the route detail record. It reads 34 keys, delegates nested objects to
   * the sibling adapters in this object, reads enums through the imported enum adapters, and reads
   * custom scalars through customScalarAdapters or the core geometry and point adapters.
   */
  object BikeRouteDetailsModel : Adapter<com.galrotra.supergraph.fragment.BikeRouteDetailsModel> {
    /**
     * There are 34 names, at indices 0 to 33, and each matches the branch number in fromJson; for
     * example, "nearbyRoutesConnection" is 26, "photos" is 28 and "summary" is 33.
     */
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "accessInformation", "amenities", "commentsConnection", "communityQualityRating", "description", "difficultyRating", "elevationGain", "elevationGradientAverage", "elevationGradientMax", "elevationLoss", "elevationMax", "elevationMin", "elevationProfile", "favorited", "geometry", "history", "identifiers", "length", "location", "localExpertComplexityRating", "localExpertDifficultyRating", "localExpertQualityRating", "localExpertSolitudeRating", "name", "nearbyRoutesConnection", "pathKind", "photos", "promotionReasons", "publisher", "reportsConnection", "richPlace", "summary")

    /**
     * The caller must already have entered the JSON object, since this method never begins or ends
     * one itself. Nested objects get their braces handled by the obj() wrappers on their adapters.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BikeRouteDetailsModel {
      // Each local starts as null. After the loop, null means the key was missing or carried JSON
      // null, and only the four required fields checked below are rejected in that case.
      var __typename: String? = null
      var id: String? = null
      var accessInformation: String? = null
      var amenities: List<com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Amenity>? = null
      var commentsConnection: com.galrotra.supergraph.fragment.BikeRouteDetailsModel.CommentsConnection? = null
      var communityQualityRating: com.galrotra.supergraph.fragment.BikeRouteDetailsModel.CommunityQualityRating? = null
      var description: String? = null
      var difficultyRating: BikeRouteDifficultyRating? = null
      var elevationGain: Double? = null
      var elevationGradientAverage: Double? = null
      var elevationGradientMax: Double? = null
      var elevationLoss: Double? = null
      var elevationMax: Double? = null
      var elevationMin: Double? = null
      var elevationProfile: Geometry? = null
      var favorited: Boolean? = null
      var geometry: Geometry? = null
      var history: String? = null
      var identifiers: List<String>? = null
      var length: Double? = null
      var location: Point? = null
      var localExpertComplexityRating: Double? = null
      var localExpertDifficultyRating: Double? = null
      var localExpertQualityRating: Double? = null
      var localExpertSolitudeRating: Double? = null
      var name: String? = null
      var nearbyRoutesConnection: com.galrotra.supergraph.fragment.BikeRouteDetailsModel.NearbyRoutesConnection? = null
      var pathKind: RoutePathKind? = null
      var photos: List<com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Photo>? = null
      var promotionReasons: List<RoutePromotionReason>? = null
      var publisher: com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Publisher? = null
      var reportsConnection: com.galrotra.supergraph.fragment.BikeRouteDetailsModel.ReportsConnection? = null
      var richPlace: com.galrotra.supergraph.fragment.BikeRouteDetailsModel.RichPlace? = null
      var summary: String? = null
      // Reads keys until selectName yields a value with no matching branch. Each branch picks an
      // adapter chain that encodes the field's shape, such as whether the list, its elements or
      // the whole field may be null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // FormattedString is a custom scalar, so its adapter is looked up by type in the
          // customScalarAdapters passed in, and nullable() lets a JSON null through as null;
          // history at index 17 uses the same lookup.
          2 -> accessInformation = customScalarAdapters.responseAdapterFor<String>(FormattedString.type).nullable().fromJson(reader, customScalarAdapters)
          // obj() opens and closes each element object around Amenity.fromJson. list() reads the
          // JSON array. nullable() lets the whole array be null, but elements themselves have no
          // nullable wrapper.
          3 -> amenities = Amenity.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the object so that CommentsConnection.fromJson can call
          // reader.rewind and read it a second time for the comment-connection fragment. The same
          // applies to communityQualityRating, photos, publisher and reportsConnection.
          4 -> commentsConnection = CommentsConnection.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> communityQualityRating = CommunityQualityRating.obj(true).nullable().fromJson(reader, customScalarAdapters)
          6 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The difficulty rating is decoded by the imported enum adapter, and nullable() maps a
          // JSON null to a null rating; pathKind at index 27 follows the same pattern.
          7 -> difficultyRating = BikeRouteDifficultyRating_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          8 -> elevationGain = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> elevationGradientAverage = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> elevationGradientMax = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          11 -> elevationLoss = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          12 -> elevationMax = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          13 -> elevationMin = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // elevationProfile and geometry at index 16 are both decoded by geometryAdapter into
          // Mapbox Geometry objects, and location at index 20 uses pointAdapter to produce a
          // Point.
          14 -> elevationProfile = geometryAdapter.nullable().fromJson(reader, customScalarAdapters)
          15 -> favorited = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          16 -> geometry = geometryAdapter.nullable().fromJson(reader, customScalarAdapters)
          17 -> history = customScalarAdapters.responseAdapterFor<String>(FormattedString.type).nullable().fromJson(reader, customScalarAdapters)
          // identifiers is a nullable list of non-null URL scalar values, each resolved through
          // the URL entry of customScalarAdapters.
          18 -> identifiers = customScalarAdapters.responseAdapterFor<String>(URL.type).list().nullable().fromJson(reader, customScalarAdapters)
          19 -> length = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          20 -> location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          21 -> localExpertComplexityRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          22 -> localExpertDifficultyRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          23 -> localExpertQualityRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          24 -> localExpertSolitudeRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          25 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // There is no nullable() wrapper here, and together with the check after the loop this
          // makes nearbyRoutesConnection a required, non-null object.
          26 -> nearbyRoutesConnection = NearbyRoutesConnection.obj().fromJson(reader, customScalarAdapters)
          27 -> pathKind = RoutePathKind_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // photos is required: the list has no nullable() wrapper and the later check rejects it
          // if absent. Each element is buffered with obj(true) because Photo.fromJson rewinds.
          28 -> photos = Photo.obj(true).list().fromJson(reader, customScalarAdapters)
          // This is a nullable list of non-null enum values, each decoded by
          // RoutePromotionReason_ResponseAdapter.
          29 -> promotionReasons = RoutePromotionReason_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          30 -> publisher = Publisher.obj(true).nullable().fromJson(reader, customScalarAdapters)
          31 -> reportsConnection = ReportsConnection.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Plain obj() is enough here because RichPlace.fromJson reads its keys in one pass and
          // never rewinds.
          32 -> richPlace = RichPlace.obj().nullable().fromJson(reader, customScalarAdapters)
          33 -> summary = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The required fields are checked in this order: __typename, id, nearbyRoutesConnection,
      // photos. The first one still null stops the parse, so a response missing both id and photos
      // reports only id.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      if (nearbyRoutesConnection == null) {
        missingField(reader, "nearbyRoutesConnection")
      }
      if (photos == null) {
        missingField(reader, "photos")
      }
      // After the checks, the compiler treats the four required locals as non-null, and every
      // other field is passed through as read, nulls included.
      return com.galrotra.supergraph.fragment.BikeRouteDetailsModel(
        __typename = __typename,
        id = id,
        accessInformation = accessInformation,
        amenities = amenities,
        commentsConnection = commentsConnection,
        communityQualityRating = communityQualityRating,
        description = description,
        difficultyRating = difficultyRating,
        elevationGain = elevationGain,
        elevationGradientAverage = elevationGradientAverage,
        elevationGradientMax = elevationGradientMax,
        elevationLoss = elevationLoss,
        elevationMax = elevationMax,
        elevationMin = elevationMin,
        elevationProfile = elevationProfile,
        favorited = favorited,
        geometry = geometry,
        history = history,
        identifiers = identifiers,
        length = length,
        location = location,
        localExpertComplexityRating = localExpertComplexityRating,
        localExpertDifficultyRating = localExpertDifficultyRating,
        localExpertQualityRating = localExpertQualityRating,
        localExpertSolitudeRating = localExpertSolitudeRating,
        name = name,
        nearbyRoutesConnection = nearbyRoutesConnection,
        pathKind = pathKind,
        photos = photos,
        promotionReasons = promotionReasons,
        publisher = publisher,
        reportsConnection = reportsConnection,
        richPlace = richPlace,
        summary = summary
      )
    }

    /**
     * Writes all 34 keys in RESPONSE_NAMES order, using the same adapter chain that fromJson uses
     * for each field, so a value written here can be read back by fromJson with the same shape.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.BikeRouteDetailsModel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("accessInformation")
      // The FormattedString adapter is fetched again from customScalarAdapters on every write. The
      // same holds for history and for the URL adapter used with identifiers.
      customScalarAdapters.responseAdapterFor<String>(FormattedString.type).nullable().toJson(writer, customScalarAdapters, value.accessInformation)
      writer.name("amenities")
      Amenity.obj().list().nullable().toJson(writer, customScalarAdapters, value.amenities)
      writer.name("commentsConnection")
      CommentsConnection.obj(true).nullable().toJson(writer, customScalarAdapters, value.commentsConnection)
      writer.name("communityQualityRating")
      CommunityQualityRating.obj(true).nullable().toJson(writer, customScalarAdapters, value.communityQualityRating)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("difficultyRating")
      BikeRouteDifficultyRating_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.difficultyRating)
      writer.name("elevationGain")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationGain)
      writer.name("elevationGradientAverage")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationGradientAverage)
      writer.name("elevationGradientMax")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationGradientMax)
      writer.name("elevationLoss")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationLoss)
      writer.name("elevationMax")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationMax)
      writer.name("elevationMin")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationMin)
      writer.name("elevationProfile")
      geometryAdapter.nullable().toJson(writer, customScalarAdapters, value.elevationProfile)
      writer.name("favorited")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.favorited)
      writer.name("geometry")
      geometryAdapter.nullable().toJson(writer, customScalarAdapters, value.geometry)
      writer.name("history")
      customScalarAdapters.responseAdapterFor<String>(FormattedString.type).nullable().toJson(writer, customScalarAdapters, value.history)
      writer.name("identifiers")
      customScalarAdapters.responseAdapterFor<String>(URL.type).list().nullable().toJson(writer, customScalarAdapters, value.identifiers)
      writer.name("length")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.length)
      writer.name("location")
      pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("localExpertComplexityRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.localExpertComplexityRating)
      writer.name("localExpertDifficultyRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.localExpertDifficultyRating)
      writer.name("localExpertQualityRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.localExpertQualityRating)
      writer.name("localExpertSolitudeRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.localExpertSolitudeRating)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("nearbyRoutesConnection")
      // nearbyRoutesConnection and photos are written without nullable(), which matches their
      // non-null model types.
      NearbyRoutesConnection.obj().toJson(writer, customScalarAdapters, value.nearbyRoutesConnection)
      writer.name("pathKind")
      RoutePathKind_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.pathKind)
      writer.name("photos")
      // obj(true) here mirrors the read side and wraps each Photo so the element's braces are
      // written around the flattened fragment fields.
      Photo.obj(true).list().toJson(writer, customScalarAdapters, value.photos)
      writer.name("promotionReasons")
      RoutePromotionReason_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.promotionReasons)
      writer.name("publisher")
      Publisher.obj(true).nullable().toJson(writer, customScalarAdapters, value.publisher)
      writer.name("reportsConnection")
      ReportsConnection.obj(true).nullable().toJson(writer, customScalarAdapters, value.reportsConnection)
      writer.name("richPlace")
      RichPlace.obj().nullable().toJson(writer, customScalarAdapters, value.richPlace)
      writer.name("summary")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.summary)
    }
  }

  /**
   * Reads the commentsConnection object. It first scans the object for __typename, then rewinds
   * and has CommentConnectionImpl_ResponseAdapter read the whole object again into the
   * commentConnection fragment.
   */
  object CommentsConnection : Adapter<com.galrotra.supergraph.fragment.BikeRouteDetailsModel.CommentsConnection> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BikeRouteDetailsModel.CommentsConnection {
      var __typename: String? = null
      // Only __typename is selected here, and every other key is left for the fragment adapter on
      // the second pass.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind returns to the start of the same object, which works only because the caller
      // wrapped this adapter with obj(true) and so buffered the object.
      reader.rewind()
      // The fragment adapter reads from the rewound position, so the fields it needs come from the
      // same JSON object that supplied __typename.
      val commentConnection = CommentConnectionImpl_ResponseAdapter.CommentConnection.fromJson(reader, customScalarAdapters)
      // The __typename check runs only after the fragment parse, so a failure inside the fragment
      // adapter surfaces before a missing __typename is reported.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.galrotra.supergraph.fragment.BikeRouteDetailsModel.CommentsConnection(
        __typename = __typename,
        commentConnection = commentConnection
      )
    }

    /**
     * The fragment adapter writes into the current object without a writer.name call, so its
     * fields sit beside __typename instead of under a nested key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.BikeRouteDetailsModel.CommentsConnection) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CommentConnectionImpl_ResponseAdapter.CommentConnection.toJson(writer, customScalarAdapters, value.commentConnection)
    }
  }

  /**
   * Reads communityQualityRating in two passes over the same buffered object: __typename first,
   * then the whole object again as ActivityDetailsCommunityRatingModel after rewinding.
   */
  object CommunityQualityRating : Adapter<com.galrotra.supergraph.fragment.BikeRouteDetailsModel.CommunityQualityRating> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BikeRouteDetailsModel.CommunityQualityRating {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This rewind depends on the parent reading the field through
      // CommunityQualityRating.obj(true).
      reader.rewind()
      val activityDetailsCommunityRatingModel = ActivityDetailsCommunityRatingModelImpl_ResponseAdapter.ActivityDetailsCommunityRatingModel.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.galrotra.supergraph.fragment.BikeRouteDetailsModel.CommunityQualityRating(
        __typename = __typename,
        activityDetailsCommunityRatingModel = activityDetailsCommunityRatingModel
      )
    }

    /**
     * The rating fragment's fields are written straight into the same object after __typename,
     * flattening them into one JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.BikeRouteDetailsModel.CommunityQualityRating) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ActivityDetailsCommunityRatingModelImpl_ResponseAdapter.ActivityDetailsCommunityRatingModel.toJson(writer, customScalarAdapters, value.activityDetailsCommunityRatingModel)
    }
  }

  /**
   * Reads one element of nearbyRoutesConnection.edges: a required __typename and an optional node
   * that carries a route preview.
   */
  object Edge : Adapter<com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Edge> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Edge {
      var __typename: String? = null
      var node: com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // node may be null. When present, it is buffered with obj(true) because Node.fromJson
          // rewinds the reader to parse the preview fragment.
          1 -> node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Edge(
        __typename = __typename,
        node = node
      )
    }

    /**
     * Writes node under its own key, inside a nested object produced by the obj(true) wrapper,
     * unlike the fragment fields that are flattened into their parent.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Edge) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Reads the nearby routes connection: a required __typename and a required edges list.
   * BikeRouteDetailsModel.fromJson calls this adapter through obj(), since it never rewinds.
   */
  object NearbyRoutesConnection : Adapter<com.galrotra.supergraph.fragment.BikeRouteDetailsModel.NearbyRoutesConnection> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BikeRouteDetailsModel.NearbyRoutesConnection {
      var __typename: String? = null
      var edges: List<com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // edges is a non-null list of non-null Edge objects. An empty JSON array yields an empty
          // list, which passes the check below.
          1 -> edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      // edges is checked after __typename, so only the first missing one of the two is reported.
      if (edges == null) {
        missingField(reader, "edges")
      }
      return com.galrotra.supergraph.fragment.BikeRouteDetailsModel.NearbyRoutesConnection(
        __typename = __typename,
        edges = edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.BikeRouteDetailsModel.NearbyRoutesConnection) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("edges")
      // The write side uses the same obj().list() chain as the read side, with no nullable
      // wrapper.
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Reads the node of an edge in two passes, __typename and then the route preview fragment from
   * the same rewound object; the Edge adapter supplies the required obj(true) buffering.
   */
  object Node : Adapter<com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Node> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This rewind goes back to the start of the buffered node object so that
      // RouteDetailsPreviewModelImpl_ResponseAdapter can see every key, including __typename.
      reader.rewind()
      val routeDetailsPreviewModel = RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Node(
        __typename = __typename,
        routeDetailsPreviewModel = routeDetailsPreviewModel
      )
    }

    /**
     * The preview fragment's fields are flattened into the node object right after __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.toJson(writer, customScalarAdapters, value.routeDetailsPreviewModel)
    }
  }

  /**
   * Reads one photo. After taking __typename, it rewinds and parses the same object as
   * BackcountryPhotoModel; the photos list supplies obj(true) so each element can be reread.
   */
  object Photo : Adapter<com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Photo> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Photo {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each list element gets its own buffer from obj(true), so this rewind returns only to the
      // start of the current photo object.
      reader.rewind()
      val backcountryPhotoModel = BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Photo(
        __typename = __typename,
        backcountryPhotoModel = backcountryPhotoModel
      )
    }

    /**
     * The photo fragment's fields follow __typename inside the same element object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Photo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.toJson(writer, customScalarAdapters, value.backcountryPhotoModel)
    }
  }

  /**
   * Reads publisher in two passes: __typename first, then BackcountryPublisherPreviewModel from
   * the rewound buffered object.
   */
  object Publisher : Adapter<com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Publisher> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Publisher {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The parent's Publisher.obj(true) supplies the buffer that this rewind relies on.
      reader.rewind()
      val backcountryPublisherPreviewModel = BackcountryPublisherPreviewModelImpl_ResponseAdapter.BackcountryPublisherPreviewModel.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Publisher(
        __typename = __typename,
        backcountryPublisherPreviewModel = backcountryPublisherPreviewModel
      )
    }

    /**
     * The publisher fragment's fields are written into the same object, with no key of their own.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Publisher) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BackcountryPublisherPreviewModelImpl_ResponseAdapter.BackcountryPublisherPreviewModel.toJson(writer, customScalarAdapters, value.backcountryPublisherPreviewModel)
    }
  }

  /**
   * Reads reportsConnection in two passes: __typename first, then
   * ActivityDetailsConditionPreviewModel from the same object after rewinding.
   */
  object ReportsConnection : Adapter<com.galrotra.supergraph.fragment.BikeRouteDetailsModel.ReportsConnection> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BikeRouteDetailsModel.ReportsConnection {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This rewind depends on the parent reading the field through ReportsConnection.obj(true).
      reader.rewind()
      val activityDetailsConditionPreviewModel = ActivityDetailsConditionPreviewModelImpl_ResponseAdapter.ActivityDetailsConditionPreviewModel.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.galrotra.supergraph.fragment.BikeRouteDetailsModel.ReportsConnection(
        __typename = __typename,
        activityDetailsConditionPreviewModel = activityDetailsConditionPreviewModel
      )
    }

    /**
     * The condition preview fields are flattened into the reportsConnection object after
     * __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.BikeRouteDetailsModel.ReportsConnection) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ActivityDetailsConditionPreviewModelImpl_ResponseAdapter.ActivityDetailsConditionPreviewModel.toJson(writer, customScalarAdapters, value.activityDetailsConditionPreviewModel)
    }
  }

  /**
   * Reads richPlace in a single pass, with three required keys: __typename, id and the nested
   * attributes object.
   */
  object RichPlace : Adapter<com.galrotra.supergraph.fragment.BikeRouteDetailsModel.RichPlace> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "attributes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BikeRouteDetailsModel.RichPlace {
      var __typename: String? = null
      var id: String? = null
      var attributes: com.galrotra.supergraph.fragment.BikeRouteDetailsModel.Attributes? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // attributes has no nullable() wrapper, and Attributes.obj() enters the nested object
          // before Attributes.fromJson reads its twelve keys.
          2 -> attributes = Attributes.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The three required fields are checked in list order, so the first one absent, whether
      // __typename, id or attributes, is the one reported.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      if (attributes == null) {
        missingField(reader, "attributes")
      }
      return com.galrotra.supergraph.fragment.BikeRouteDetailsModel.RichPlace(
        __typename = __typename,
        id = id,
        attributes = attributes
      )
    }

    /**
     * Writes id as a non-null string and attributes as a nested object with braces supplied by
     * obj(), matching what fromJson accepts.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.BikeRouteDetailsModel.RichPlace) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("attributes")
      Attributes.obj().toJson(writer, customScalarAdapters, value.attributes)
    }
  }
}
// @formatter:on
