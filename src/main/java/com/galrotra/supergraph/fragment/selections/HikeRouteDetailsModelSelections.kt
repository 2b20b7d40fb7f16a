/*
 * Describes to the Apollo runtime, as compiled selections, the full tree of fields requested for a
 * hike route's details, so the runtime can walk response data, for example when the normalized
 * cache reads or writes it. Each private list holds the sub-selection of one nested field. It is
 * plugged into its parent through selections(), ending in __root, the only public property.
 * Several branches hand their fields off to other selection objects through CompiledFragment.
 * Declaration order matters: Kotlin initializes object properties top to bottom, so a list must
 * appear above any list that reads it.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledListType
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.galrotra.supergraph.type.AggregateRating
import com.galrotra.supergraph.type.Amenity
import com.galrotra.supergraph.type.Attributes
import com.galrotra.supergraph.type.BackcountryTrailReportConnection
import com.galrotra.supergraph.type.CommentConnection
import com.galrotra.supergraph.type.FormattedString
import com.galrotra.supergraph.type.GeoJSONGeometry
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.GuidePublisher
import com.galrotra.supergraph.type.HikeRoute
import com.galrotra.supergraph.type.HikeRouteDifficultyRating
import com.galrotra.supergraph.type.Photo
import com.galrotra.supergraph.type.RichPlace
import com.galrotra.supergraph.type.Route
import com.galrotra.supergraph.type.RouteConnection
import com.galrotra.supergraph.type.RouteEdge
import com.galrotra.supergraph.type.RoutePathKind
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.URL

/**
 * Holds only read-only lists, built once when the object is first accessed and never changed
 * afterwards.
 */
object HikeRouteDetailsModelSelections {
  /**
   * Sub-selection for each amenities element. __typename is requested non-null in every nested set
   * so the runtime can tell concrete types apart, while name may come back null.
   */
  private val __amenities: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * commentsConnection selects nothing of its own beyond __typename. Its fields come from
   * CommentConnectionSelections and apply only when the returned __typename is CommentConnection.
   */
  private val __commentsConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CommentConnection",
      possibleTypes = listOf(
        "CommentConnection"
      )
    ).selections(
      selections = CommentConnectionSelections.__root
    ).build()
  )

  /**
   * The rating's fields come from ActivityDetailsCommunityRatingModelSelections whenever
   * __typename is AggregateRating.
   */
  private val __communityQualityRating: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AggregateRating",
      possibleTypes = listOf(
        "AggregateRating"
      )
    ).selections(
      selections = ActivityDetailsCommunityRatingModelSelections.__root
    ).build()
  )

  /**
   * Per-node selection inside nearbyRoutesConnection.edges. Route is matched against seven
   * concrete types, so a node whose __typename is HikeRoute gets the
   * RouteDetailsPreviewModelSelections fields. A typename outside the list yields only __typename.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Route",
      possibleTypes = listOf(
        "BikeRoute",
        "HikeRoute",
        "OffroadRoute",
        "OffroadTrip",
        "OffroadTripSegment",
        "SnowmobileRoute",
        "SnowRoute"
      )
    ).selections(
      selections = RouteDetailsPreviewModelSelections.__root
    ).build()
  )

  /**
   * Must sit after __node and before __nearbyRoutesConnection, since each list is read while its
   * parent initializes; a later declaration would leave that reference null at that moment. node
   * itself is nullable, so an edge may carry no route.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = Route.type
    ).selections(
      selections = __node
    ).build()
  )

  /**
   * edges is a non-null list of non-null RouteEdge, so a valid response holds a list, possibly
   * empty, but never null or a null element. The field using this set passes limit 3 in __root.
   */
  private val __nearbyRoutesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(RouteEdge.type)))
    ).selections(
      selections = __edges
    ).build()
  )

  /**
   * Applied to each photo. All its fields come from BackcountryPhotoModelSelections when the
   * element's __typename is Photo.
   */
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Photo",
      possibleTypes = listOf(
        "Photo"
      )
    ).selections(
      selections = BackcountryPhotoModelSelections.__root
    ).build()
  )

  /**
   * The publisher's fields come from BackcountryPublisherPreviewModelSelections when __typename is
   * GuidePublisher.
   */
  private val __publisher: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "GuidePublisher",
      possibleTypes = listOf(
        "GuidePublisher"
      )
    ).selections(
      selections = BackcountryPublisherPreviewModelSelections.__root
    ).build()
  )

  /**
   * Reports come through ActivityDetailsConditionPreviewModelSelections. In __root this field is
   * requested with first 1.
   */
  private val __reportsConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BackcountryTrailReportConnection",
      possibleTypes = listOf(
        "BackcountryTrailReportConnection"
      )
    ).selections(
      selections = ActivityDetailsConditionPreviewModelSelections.__root
    ).build()
  )

  /**
   * Flat selection of the place's attributes. Every field but __typename is nullable, so any of
   * the ten text or number entries may be missing; trailheadElevation is the only integer among
   * them.
   */
  private val __attributes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "bestTime",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "congestion",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "cons",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "floraAndFauna",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "needToKnow",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "overview",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "parkingPass",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "pets",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "pros",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "trailheadElevation",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * richPlace selects its fields inline rather than through a fragment. Its id is typed String,
   * not ID as on the route. attributes is non-null whenever richPlace itself is present, and that
   * is why __attributes has to be initialized above this list.
   */
  private val __richPlace: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "attributes",
      type = CompiledNotNullType(Attributes.type)
    ).selections(
      selections = __attributes
    ).build()
  )

  /**
   * Top-level selection applied to a HikeRoute object. Three fields carry arguments:
   * commentsConnection with first 2, reportsConnection with first 1, and nearbyRoutesConnection
   * with the operation variable nearbyFilter plus limit 3. Any operation spreading this fragment
   * therefore has to supply nearbyFilter. In Apollo's normalized cache, argument values form part
   * of the field key, so changing a literal here stops this selection from seeing data stored
   * under the old value. Only __typename, id, nearbyRoutesConnection and photos are non-null;
   * every other field may be absent.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    ).build(),
    CompiledField.Builder(
      name = "accessInformation",
      type = FormattedString.type
    ).build(),
    CompiledField.Builder(
      name = "amenities",
      type = CompiledListType(CompiledNotNullType(Amenity.type))
    ).selections(
      selections = __amenities
    ).build(),
    CompiledField.Builder(
      name = "commentsConnection",
      type = CommentConnection.type
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(HikeRoute.__commentsConnection_first).value(2).build()
      )
    ).selections(
      selections = __commentsConnection
    ).build(),
    CompiledField.Builder(
      name = "communityQualityRating",
      type = AggregateRating.type
    ).selections(
      selections = __communityQualityRating
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "difficultyRating",
      type = HikeRouteDifficultyRating.type
    ).build(),
    CompiledField.Builder(
      name = "elevationGain",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "elevationGradientAverage",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "elevationGradientMax",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "elevationLoss",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "elevationMax",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "elevationMin",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "elevationProfile",
      type = GeoJSONGeometry.type
    ).build(),
    CompiledField.Builder(
      name = "favorited",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "geometry",
      type = GeoJSONGeometry.type
    ).build(),
    CompiledField.Builder(
      name = "history",
      type = FormattedString.type
    ).build(),
    CompiledField.Builder(
      name = "identifiers",
      type = CompiledListType(CompiledNotNullType(URL.type))
    ).build(),
    CompiledField.Builder(
      name = "length",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = GeoJSONPoint.type
    ).build(),
    CompiledField.Builder(
      name = "localExpertComplexityRating",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "localExpertDifficultyRating",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "localExpertQualityRating",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "localExpertSolitudeRating",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "nearbyRoutesConnection",
      type = CompiledNotNullType(RouteConnection.type)
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(HikeRoute.__nearbyRoutesConnection_filter).value(CompiledVariable("nearbyFilter")).build(),
        CompiledArgument.Builder(HikeRoute.__nearbyRoutesConnection_limit).value(3).build()
      )
    ).selections(
      selections = __nearbyRoutesConnection
    ).build(),
    CompiledField.Builder(
      name = "pathKind",
      type = RoutePathKind.type
    ).build(),
    CompiledField.Builder(
      name = "photos",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(Photo.type)))
    ).selections(
      selections = __photos
    ).build(),
    CompiledField.Builder(
      name = "promotionReasons",
      type = CompiledListType(CompiledNotNullType(RoutePromotionReason.type))
    ).build(),
    CompiledField.Builder(
      name = "publisher",
      type = GuidePublisher.type
    ).selections(
      selections = __publisher
    ).build(),
    CompiledField.Builder(
      name = "reportsConnection",
      type = BackcountryTrailReportConnection.type
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(HikeRoute.__reportsConnection_first).value(1).build()
      )
    ).selections(
      selections = __reportsConnection
    ).build(),
    CompiledField.Builder(
      name = "richPlace",
      type = RichPlace.type
    ).selections(
      selections = __richPlace
    ).build(),
    CompiledField.Builder(
      name = "summary",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "trailRunInformation",
      type = FormattedString.type
    ).build()
  )
}
