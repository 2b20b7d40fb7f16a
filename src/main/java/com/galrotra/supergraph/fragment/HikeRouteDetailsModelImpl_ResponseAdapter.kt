/*
 * Converts the JSON object of a hike route detail response into a HikeRouteDetailsModel and back,
 * with one adapter object per nested selection. Reading walks the object name by name. It
 * dispatches on the index that selectName returns and keeps each value in a nullable local until
 * the object ends. It then builds the value and fails on required fields that never arrived.
 * Adapters built with obj(true) read only __typename, rewind, and pass the same object to another
 * adapter. Writing sends each field, nulls included, through the same adapters in RESPONSE_NAMES
 * order.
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
import com.galrotra.supergraph.type.FormattedString
import com.galrotra.supergraph.type.HikeRouteDifficultyRating
import com.galrotra.supergraph.type.RoutePathKind
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.URL
import com.galrotra.supergraph.type.adapter.HikeRouteDifficultyRating_ResponseAdapter
import com.galrotra.supergraph.type.adapter.RoutePathKind_ResponseAdapter
import com.galrotra.supergraph.type.adapter.RoutePromotionReason_ResponseAdapter

/**
 * Holds only adapter objects whose sole state is a fixed RESPONSE_NAMES list, so one instance can
 * serve any number of reads and writes.
 */
public object HikeRouteDetailsModelImpl_ResponseAdapter {
  /**
   * Adapter for the root selection. Its fromJson expects the reader to be already inside the
   * object, and its toJson writes only names and values. Opening and closing the object is left to
   * an obj() wrapper or to the caller.
   */
  public object HikeRouteDetailsModel : Adapter<com.galrotra.supergraph.fragment.HikeRouteDetailsModel> {
    /**
     * A name's position in this list is the selector that fromJson switches on: index 0 is
     * "__typename", 1 is "id", and so on up to 34 for "trailRunInformation". Inserting, removing
     * or reordering a name shifts each later index, so the when branches must be renumbered to
     * match or values land in the wrong local.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "accessInformation",
        "amenities", "commentsConnection", "communityQualityRating", "description",
        "difficultyRating", "elevationGain", "elevationGradientAverage", "elevationGradientMax",
        "elevationLoss", "elevationMax", "elevationMin", "elevationProfile", "favorited", "geometry",
        "history", "identifiers", "length", "location", "localExpertComplexityRating",
        "localExpertDifficultyRating", "localExpertQualityRating", "localExpertSolitudeRating",
        "name", "nearbyRoutesConnection", "pathKind", "photos", "promotionReasons", "publisher",
        "reportsConnection", "richPlace", "summary", "trailRunInformation")

    /**
     * Fields are taken in whatever order the response lists them. If a name appears twice, the
     * later value overwrites the earlier one, because each branch simply assigns its local.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.HikeRouteDetailsModel {
      // Every local starts as null. After the loop, null means either that the name never appeared
      // or that the response carried an explicit null, and the construction below cannot tell
      // these apart.
      var _typename: String? = null
      var id: String? = null
      var accessInformation: String? = null
      var amenities: List<com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Amenity>? = null
      var commentsConnection: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.CommentsConnection? = null
      var communityQualityRating: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.CommunityQualityRating? = null
      var description: String? = null
      var difficultyRating: HikeRouteDifficultyRating? = null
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
      var nearbyRoutesConnection: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.NearbyRoutesConnection? = null
      var pathKind: RoutePathKind? = null
      var photos: List<com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Photo>? = null
      var promotionReasons: List<RoutePromotionReason>? = null
      var publisher: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Publisher? = null
      var reportsConnection: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.ReportsConnection? = null
      var richPlace: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.RichPlace? = null
      var summary: String? = null
      var trailRunInformation: String? = null
      // Example: if the names arrive as "name", "id", "__typename", selectName yields 25, then 1,
      // then 0, filling name, id and _typename in that order. When no listed name is left, the
      // returned value matches no numbered branch and else leaves the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // __typename and id use the non-null StringAdapter, so a JSON null in either is rejected
          // by the adapter itself rather than by missingField.
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // FormattedString is a custom scalar. Its adapter is looked up in customScalarAdapters
          // by FormattedString.type on each read, so the String produced depends on what the
          // caller registered. The same lookup serves history at index 17 and trailRunInformation
          // at index 34.
          2 -> accessInformation = customScalarAdapters.responseAdapterFor<String>(FormattedString.type).nullable()
              .fromJson(reader, customScalarAdapters)
          // Amenities arrive as a nullable list of objects. Amenity.obj() opens and closes each
          // element around Amenity.fromJson, which itself starts inside the object.
          3 -> amenities = Amenity.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole commentsConnection object before
          // CommentsConnection.fromJson runs. That adapter calls reader.rewind() to read the
          // object a second time, and the rewind depends on this buffer. The same holds for
          // communityQualityRating, photos, publisher and reportsConnection.
          4 -> commentsConnection =
              CommentsConnection.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          5 -> communityQualityRating =
              CommunityQualityRating.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          6 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Enum values go through their own response adapters. The nullable() wrapper turns a
          // JSON null into a null rating before the enum adapter is reached.
          7 -> difficultyRating = HikeRouteDifficultyRating_ResponseAdapter.nullable()
              .fromJson(reader, customScalarAdapters)
          // The elevation, gradient, length and local-expert values all use NullableDoubleAdapter,
          // which handles null itself, so no nullable() wrapper is added.
          8 -> elevationGain = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> elevationGradientAverage =
              NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> elevationGradientMax =
              NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          11 -> elevationLoss =
              NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          12 -> elevationMax =
              NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          13 -> elevationMin =
              NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // elevationProfile and geometry both decode into a Mapbox Geometry through the shared
          // geometryAdapter. The GeoJSON shape it accepts is decided by that adapter, not here.
          14 -> elevationProfile = geometryAdapter.nullable().fromJson(reader, customScalarAdapters)
          15 -> favorited = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          16 -> geometry = geometryAdapter.nullable().fromJson(reader, customScalarAdapters)
          17 -> history = customScalarAdapters.responseAdapterFor<String>(FormattedString.type).nullable()
              .fromJson(reader, customScalarAdapters)
          // identifiers is a nullable list whose elements go through the URL scalar adapter from
          // customScalarAdapters. No per-element nullable() is applied, so each element is handed
          // to that scalar adapter as read.
          18 -> identifiers = customScalarAdapters.responseAdapterFor<String>(URL.type).list().nullable()
              .fromJson(reader, customScalarAdapters)
          19 -> length = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // location decodes to a Mapbox Point through pointAdapter; an explicit JSON null gives a
          // null location.
          20 -> location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          21 -> localExpertComplexityRating =
              NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          22 -> localExpertDifficultyRating =
              NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          23 -> localExpertQualityRating =
              NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          24 -> localExpertSolitudeRating =
              NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          25 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nearbyRoutesConnection has no nullable() wrapper, so a JSON null is handed straight to
          // the object adapter. An absent name fails later through missingField, so this field
          // must be present as an object.
          26 -> nearbyRoutesConnection =
              NearbyRoutesConnection.obj().fromJson(reader,
              customScalarAdapters)
          27 -> pathKind = RoutePathKind_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          // photos is a required list whose elements are each buffered with obj(true) for Photo's
          // rewind. An empty array gives an empty list and passes the missingField check; an
          // absent name fails it.
          28 -> photos =
              Photo.obj(true).list().fromJson(reader,
              customScalarAdapters)
          // promotionReasons is a nullable list of enum values, with each element decoded by
          // RoutePromotionReason_ResponseAdapter.
          29 -> promotionReasons =
              RoutePromotionReason_ResponseAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          30 -> publisher =
              Publisher.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          31 -> reportsConnection =
              ReportsConnection.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // richPlace uses obj() without buffering because RichPlace.fromJson reads its own fields
          // directly and never rewinds.
          32 -> richPlace =
              RichPlace.obj().nullable().fromJson(reader,
              customScalarAdapters)
          33 -> summary = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          34 -> trailRunInformation = customScalarAdapters.responseAdapterFor<String>(FormattedString.type).nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Builds the value once the loop ends. Four names are required: __typename, id,
      // nearbyRoutesConnection and photos. If any of their locals is still null, missingField
      // fails the parse with that field's name; for example, an otherwise complete route without
      // "photos" is rejected. The other fields pass their nulls through unchanged.
      return com.galrotra.supergraph.fragment.HikeRouteDetailsModel(
        __typename = _typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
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
        nearbyRoutesConnection = nearbyRoutesConnection ?: missingField(reader, "nearbyRoutesConnection"),
        pathKind = pathKind,
        photos = photos ?: missingField(reader, "photos"),
        promotionReasons = promotionReasons,
        publisher = publisher,
        reportsConnection = reportsConnection,
        richPlace = richPlace,
        summary = summary,
        trailRunInformation = trailRunInformation
      )
    }

    /**
     * Mirrors fromJson for writing: each field is written as a name followed by its value through
     * the matching adapter, in RESPONSE_NAMES order. Null properties go through nullable adapters
     * and are written as JSON null, so every key of the selection is present in the output.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.HikeRouteDetailsModel,
    ) {
      // __typename and id are non-null in the model and are written through StringAdapter without
      // a nullable wrapper.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("accessInformation")
      // The FormattedString adapter is looked up again for writing, so reads and writes use
      // whatever the given customScalarAdapters instance holds for that type.
      customScalarAdapters.responseAdapterFor<String>(FormattedString.type).nullable().toJson(writer, customScalarAdapters,
          value.accessInformation)
      writer.name("amenities")
      Amenity.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.amenities)
      writer.name("commentsConnection")
      // The buffered obj(true) wrapper is used on the write side too, matching how this field is
      // read.
      CommentsConnection.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.commentsConnection)
      writer.name("communityQualityRating")
      CommunityQualityRating.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.communityQualityRating)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("difficultyRating")
      HikeRouteDifficultyRating_ResponseAdapter.nullable().toJson(writer,
          customScalarAdapters, value.difficultyRating)
      writer.name("elevationGain")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationGain)
      writer.name("elevationGradientAverage")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters,
          value.elevationGradientAverage)
      writer.name("elevationGradientMax")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters,
          value.elevationGradientMax)
      writer.name("elevationLoss")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationLoss)
      writer.name("elevationMax")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationMax)
      writer.name("elevationMin")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationMin)
      writer.name("elevationProfile")
      // The Geometry is written back through geometryAdapter, the same adapter that decoded it.
      geometryAdapter.nullable().toJson(writer, customScalarAdapters, value.elevationProfile)
      writer.name("favorited")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.favorited)
      writer.name("geometry")
      geometryAdapter.nullable().toJson(writer, customScalarAdapters, value.geometry)
      writer.name("history")
      customScalarAdapters.responseAdapterFor<String>(FormattedString.type).nullable().toJson(writer, customScalarAdapters,
          value.history)
      writer.name("identifiers")
      customScalarAdapters.responseAdapterFor<String>(URL.type).list().nullable().toJson(writer, customScalarAdapters,
          value.identifiers)
      writer.name("length")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.length)
      writer.name("location")
      // location is written through pointAdapter, the same adapter that reads it.
      pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("localExpertComplexityRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters,
          value.localExpertComplexityRating)
      writer.name("localExpertDifficultyRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters,
          value.localExpertDifficultyRating)
      writer.name("localExpertQualityRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters,
          value.localExpertQualityRating)
      writer.name("localExpertSolitudeRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters,
          value.localExpertSolitudeRating)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("nearbyRoutesConnection")
      // No nullable() wrapper is needed: nearbyRoutesConnection is non-null in the model, which
      // fromJson guarantees through missingField.
      NearbyRoutesConnection.obj().toJson(writer, customScalarAdapters,
          value.nearbyRoutesConnection)
      writer.name("pathKind")
      RoutePathKind_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.pathKind)
      writer.name("photos")
      Photo.obj(true).nullable().list().toJson(writer, customScalarAdapters,
          value.photos)
      writer.name("promotionReasons")
      RoutePromotionReason_ResponseAdapter.nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.promotionReasons)
      writer.name("publisher")
      Publisher.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.publisher)
      writer.name("reportsConnection")
      ReportsConnection.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.reportsConnection)
      writer.name("richPlace")
      // richPlace is written unbuffered, as it is read.
      RichPlace.obj().nullable().toJson(writer,
          customScalarAdapters, value.richPlace)
      writer.name("summary")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.summary)
      writer.name("trailRunInformation")
      customScalarAdapters.responseAdapterFor<String>(FormattedString.type).nullable().toJson(writer, customScalarAdapters,
          value.trailRunInformation)
    }
  }

  /**
   * Reads and writes one amenity object. __typename is required, while name may be null or absent.
   */
  public object Amenity : Adapter<com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Amenity> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Amenity {
      var _typename: String? = null
      var name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Amenity(
        __typename = _typename ?: missingField(reader, "__typename"),
        name = name
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Amenity,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Adapter for a selection whose fields beyond __typename belong to
   * CommentConnectionImpl_ResponseAdapter.CommentConnection. The result pairs this object's
   * __typename with that adapter's value.
   */
  public object CommentsConnection : Adapter<com.galrotra.supergraph.fragment.HikeRouteDetailsModel.CommentsConnection> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.HikeRouteDetailsModel.CommentsConnection {
      var __typename: String? = null
      // This first pass looks only for __typename. The rest of the object's names are read by the
      // delegate after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind moves the buffered reader back to the start of this object, so the delegate reads
      // it from its first name, __typename included. It relies on the buffer created by obj(true)
      // at the call site in the route adapter.
      reader.rewind()
      // The delegate parses the whole object on its own terms, and its result becomes
      // commentConnection.
      val commentConnection = CommentConnectionImpl_ResponseAdapter.CommentConnection.fromJson(reader,
          customScalarAdapters)

      // The __typename check runs only after the delegate has read the object, so a missing
      // __typename surfaces after any failure inside the delegate.
      return com.galrotra.supergraph.fragment.HikeRouteDetailsModel.CommentsConnection(
        __typename = __typename ?: missingField(reader, "__typename"),
        commentConnection = commentConnection
      )
    }

    /**
     * Writes __typename, then lets the delegate write its own names and values into the same open
     * object. Both sets of keys end up side by side in one JSON object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.CommentsConnection,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CommentConnectionImpl_ResponseAdapter.CommentConnection.toJson(writer, customScalarAdapters,
          value.commentConnection)
    }
  }

  /**
   * Two-pass adapter like CommentsConnection, delegating the object to
   * ActivityDetailsCommunityRatingModelImpl_ResponseAdapter.ActivityDetailsCommunityRatingModel
   * after reading __typename.
   */
  public object CommunityQualityRating : Adapter<com.galrotra.supergraph.fragment.HikeRouteDetailsModel.CommunityQualityRating> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.HikeRouteDetailsModel.CommunityQualityRating {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the object buffered by obj(true) in the route adapter, so the
      // rating adapter reads every field from the first name.
      reader.rewind()
      val activityDetailsCommunityRatingModel =
          ActivityDetailsCommunityRatingModelImpl_ResponseAdapter.ActivityDetailsCommunityRatingModel.fromJson(reader,
          customScalarAdapters)

      return com.galrotra.supergraph.fragment.HikeRouteDetailsModel.CommunityQualityRating(
        __typename = __typename ?: missingField(reader, "__typename"),
        activityDetailsCommunityRatingModel = activityDetailsCommunityRatingModel
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.CommunityQualityRating,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The rating adapter writes its fields into the object that already holds __typename.
      ActivityDetailsCommunityRatingModelImpl_ResponseAdapter.ActivityDetailsCommunityRatingModel.toJson(writer,
          customScalarAdapters, value.activityDetailsCommunityRatingModel)
    }
  }

  /**
   * Reads a connection with a required __typename and a required edges list. Unlike the rewinding
   * adapters, it reads its fields directly and is used unbuffered.
   */
  public object NearbyRoutesConnection : Adapter<com.galrotra.supergraph.fragment.HikeRouteDetailsModel.NearbyRoutesConnection> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "edges")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.HikeRouteDetailsModel.NearbyRoutesConnection {
      var _typename: String? = null
      var edges: List<com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each edge is a non-null object read through Edge.obj(). An empty array yields an empty
          // list, which passes the missingField check below, while a missing "edges" name fails
          // it.
          1 -> edges = Edge.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return com.galrotra.supergraph.fragment.HikeRouteDetailsModel.NearbyRoutesConnection(
        __typename = _typename ?: missingField(reader, "__typename"),
        edges = edges ?: missingField(reader, "edges")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.NearbyRoutesConnection,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("edges")
      // Edges are written through the same obj().list() chain used to read them.
      Edge.obj().list().toJson(writer, customScalarAdapters,
          value.edges)
    }
  }

  /**
   * One edge of the nearby-routes connection. __typename is required, and node may be null, in
   * which case the edge carries no route preview.
   */
  public object Edge : Adapter<com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Edge> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Edge {
      var _typename: String? = null
      var node: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // node is buffered with obj(true) because Node.fromJson rewinds. The outer nullable()
          // turns a JSON null into a null node before any buffering happens.
          1 -> node =
              Node.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Edge(
        __typename = _typename ?: missingField(reader, "__typename"),
        node = node
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Edge,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.node)
    }
  }

  /**
   * Two-pass adapter that reads __typename, rewinds, and hands the whole node object to
   * RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.
   */
  public object Node : Adapter<com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Node> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This rewind returns to the start of the node object buffered by obj(true) in Edge. Reading
      // Node unbuffered would leave no saved object to return to.
      reader.rewind()
      val routeDetailsPreviewModel =
          RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.fromJson(reader,
          customScalarAdapters)

      return com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Node(
        __typename = __typename ?: missingField(reader, "__typename"),
        routeDetailsPreviewModel = routeDetailsPreviewModel
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The preview adapter writes its fields into the same object, after __typename.
      RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.toJson(writer,
          customScalarAdapters, value.routeDetailsPreviewModel)
    }
  }

  /**
   * Two-pass adapter for one photo, delegating to
   * BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel. It runs once for each element
   * of the photos list.
   */
  public object Photo : Adapter<com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Photo> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Photo {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each photo is buffered separately by Photo.obj(true) inside list(), so the rewind goes
      // back only to the start of the current photo, not of the whole array.
      reader.rewind()
      val backcountryPhotoModel =
          BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.fromJson(reader,
          customScalarAdapters)

      return com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Photo(
        __typename = __typename ?: missingField(reader, "__typename"),
        backcountryPhotoModel = backcountryPhotoModel
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Photo,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.toJson(writer,
          customScalarAdapters, value.backcountryPhotoModel)
    }
  }

  /**
   * Two-pass adapter delegating the publisher object to
   * BackcountryPublisherPreviewModelImpl_ResponseAdapter.BackcountryPublisherPreviewModel. A JSON
   * null publisher is handled by nullable() in the route adapter and never reaches here.
   */
  public object Publisher : Adapter<com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Publisher> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Publisher {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Goes back to the start of the buffered publisher object so the preview adapter sees all of
      // its names.
      reader.rewind()
      val backcountryPublisherPreviewModel =
          BackcountryPublisherPreviewModelImpl_ResponseAdapter.BackcountryPublisherPreviewModel.fromJson(reader,
          customScalarAdapters)

      return com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Publisher(
        __typename = __typename ?: missingField(reader, "__typename"),
        backcountryPublisherPreviewModel = backcountryPublisherPreviewModel
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Publisher,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The preview adapter adds its keys to the object after __typename.
      BackcountryPublisherPreviewModelImpl_ResponseAdapter.BackcountryPublisherPreviewModel.toJson(writer,
          customScalarAdapters, value.backcountryPublisherPreviewModel)
    }
  }

  /**
   * Two-pass adapter delegating the reports object to
   * ActivityDetailsConditionPreviewModelImpl_ResponseAdapter.ActivityDetailsConditionPreviewModel.
   */
  public object ReportsConnection : Adapter<com.galrotra.supergraph.fragment.HikeRouteDetailsModel.ReportsConnection> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.HikeRouteDetailsModel.ReportsConnection {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Restarts reading at the first name of the buffered reports object for the
      // condition-preview adapter.
      reader.rewind()
      val activityDetailsConditionPreviewModel =
          ActivityDetailsConditionPreviewModelImpl_ResponseAdapter.ActivityDetailsConditionPreviewModel.fromJson(reader,
          customScalarAdapters)

      return com.galrotra.supergraph.fragment.HikeRouteDetailsModel.ReportsConnection(
        __typename = __typename ?: missingField(reader, "__typename"),
        activityDetailsConditionPreviewModel = activityDetailsConditionPreviewModel
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.ReportsConnection,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The condition-preview adapter writes its keys into the same object after __typename.
      ActivityDetailsConditionPreviewModelImpl_ResponseAdapter.ActivityDetailsConditionPreviewModel.toJson(writer,
          customScalarAdapters, value.activityDetailsConditionPreviewModel)
    }
  }

  /**
   * Reads a place with three required fields, taking them directly without any rewind, which is
   * why the route adapter uses it unbuffered.
   */
  public object RichPlace : Adapter<com.galrotra.supergraph.fragment.HikeRouteDetailsModel.RichPlace> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "attributes")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.HikeRouteDetailsModel.RichPlace {
      var _typename: String? = null
      var id: String? = null
      var attributes: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Attributes? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // attributes uses obj() with no nullable() wrapper, so a JSON null here is handed
          // straight to the object adapter instead of becoming null.
          2 -> attributes =
              Attributes.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If __typename, id or attributes is missing, missingField fails the parse. Because
      // richPlace is read inside the route adapter's loop, the whole route read then fails, even
      // though richPlace is optional there.
      return com.galrotra.supergraph.fragment.HikeRouteDetailsModel.RichPlace(
        __typename = _typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        attributes = attributes ?: missingField(reader, "attributes")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.RichPlace,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("attributes")
      Attributes.obj().toJson(writer, customScalarAdapters, value.attributes)
    }
  }

  /**
   * Reads a flat set of optional descriptive fields for a place; only __typename is required.
   */
  public object Attributes : Adapter<com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Attributes> {
    /**
     * Indices 0 to 10 map to the when branches below in this order, with trailheadElevation at
     * index 10.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "bestTime", "congestion", "cons",
        "floraAndFauna", "needToKnow", "overview", "parkingPass", "pets", "pros",
        "trailheadElevation")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Attributes {
      var _typename: String? = null
      var bestTime: String? = null
      var congestion: String? = null
      var cons: String? = null
      var floraAndFauna: String? = null
      var needToKnow: String? = null
      var overview: String? = null
      var parkingPass: String? = null
      var pets: String? = null
      var pros: String? = null
      // Unlike the route's elevation values, which are Doubles, trailheadElevation is held as an
      // Int.
      var trailheadElevation: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> bestTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> congestion = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> cons = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> floraAndFauna = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> needToKnow = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> overview = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> parkingPass = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> pets = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> pros = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // NullableIntAdapter handles null itself, so a JSON null or an absent name both leave
          // trailheadElevation null.
          10 -> trailheadElevation =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only __typename goes through missingField. Every other attribute keeps whatever null or
      // value the loop left, so an object with only "__typename" still builds.
      return com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Attributes(
        __typename = _typename ?: missingField(reader, "__typename"),
        bestTime = bestTime,
        congestion = congestion,
        cons = cons,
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
     * Writes the attributes in RESPONSE_NAMES order. Each nullable field is emitted as JSON null
     * when unset, keeping all eleven keys in the output.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Attributes,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("bestTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bestTime)
      writer.name("congestion")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.congestion)
      writer.name("cons")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cons)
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
}
