/*
 * Defines the selection tree Apollo uses for a bike route detail fragment, starting at `__root`
 * and descending into the private nested lists declared above it. Several branches reuse other
 * fragments' root selections through CompiledFragment entries whose type condition gates when
 * those fields apply: comments, community rating, nearby route previews, photos, publisher and
 * trail reports. Three connection fields carry arguments. Two of them use fixed page sizes, and
 * the nearby-routes filter refers by name to the operation variable nearbyFilter, so an operation
 * using this fragment has to declare that variable.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.AggregateRating
import com.galrotra.supergraph.type.Amenity
import com.galrotra.supergraph.type.Attributes
import com.galrotra.supergraph.type.BackcountryTrailReportConnection
import com.galrotra.supergraph.type.BikeRoute
import com.galrotra.supergraph.type.BikeRouteDifficultyRating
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
import com.galrotra.supergraph.type.Photo
import com.galrotra.supergraph.type.RichPlace
import com.galrotra.supergraph.type.Route
import com.galrotra.supergraph.type.RouteConnection
import com.galrotra.supergraph.type.RouteEdge
import com.galrotra.supergraph.type.RoutePathKind
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.URL

object BikeRouteDetailsModelSelections {
  /**
   * Amenities are read only for their name, which may be null. The amenities field itself is a
   * nullable list of non-null Amenity entries.
   */
  private val __amenities = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Comment data comes from `CommentConnectionSelections.__root`, applied when `__typename` is
   * CommentConnection, the only listed possible type. The page size of two is set on the field in
   * `__root`, not here.
   */
  private val __commentsConnection = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CommentConnection",
      possibleTypes = listOf("CommentConnection")
    ).selections(CommentConnectionSelections.__root)
        .build()
  )

  /**
   * Reuses the activity details rating selections for the AggregateRating value. Since
   * AggregateRating is the only possible type, the fragment matches any rating object returned.
   */
  private val __communityQualityRating = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AggregateRating",
      possibleTypes = listOf("AggregateRating")
    ).selections(ActivityDetailsCommunityRatingModelSelections.__root)
        .build()
  )

  /**
   * The node field is typed as Route, so the preview fields apply to any of the seven listed
   * concrete route types. A node whose `__typename` is not listed keeps only `__typename`.
   */
  private val __node = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Route",
      possibleTypes = listOf("BikeRoute", "HikeRoute", "OffroadRoute", "OffroadTrip", "OffroadTripSegment", "SnowmobileRoute",
          "SnowRoute")
    ).selections(RouteDetailsPreviewModelSelections.__root)
        .build()
  )

  /**
   * Each edge holds one optional node; edges are selected here only to reach the node's preview
   * selections.
   */
  private val __edges = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = Route.type
    ).selections(__node).build()
  )

  /**
   * edges uses `notNull().list().notNull()`, so the list and every edge in it must be present. An
   * empty list is therefore the only shape that reports no nearby routes.
   */
  private val __nearbyRoutesConnection = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = RouteEdge.type.notNull().list().notNull()
    ).selections(__edges).build()
  )

  /**
   * Photo fields come from `BackcountryPhotoModelSelections.__root`. The photos field in `__root`
   * is non-null at both the list and the item level, so an empty list rather than null means no
   * photos.
   */
  private val __photos = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Photo",
      possibleTypes = listOf("Photo")
    ).selections(BackcountryPhotoModelSelections.__root)
        .build()
  )

  /**
   * Publisher fields reuse the preview from `BackcountryPublisherPreviewModelSelections`, so any
   * change there also changes what this route fragment reads for its publisher.
   */
  private val __publisher = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "GuidePublisher",
      possibleTypes = listOf("GuidePublisher")
    ).selections(BackcountryPublisherPreviewModelSelections.__root)
        .build()
  )

  /**
   * Trail report preview fields come from `ActivityDetailsConditionPreviewModelSelections.__root`,
   * applied to the connection that `__root` requests with first set to one.
   */
  private val __reportsConnection = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BackcountryTrailReportConnection",
      possibleTypes = listOf("BackcountryTrailReportConnection")
    ).selections(ActivityDetailsConditionPreviewModelSelections.__root)
        .build()
  )

  /**
   * Ten attributes are nullable strings and trailheadElevation is a nullable Int; only
   * `__typename` is non-null in this list.
   */
  private val __attributes = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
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
      name = "eBikes",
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
   * A rich place must carry a non-null id, typed here as a String scalar rather than ID, and a
   * non-null attributes object read through `__attributes`.
   */
  private val __richPlace = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "attributes",
      type = Attributes.type.notNull()
    ).selections(__attributes).build()
  )

  /**
   * Declared after all the private lists, so each one it references is initialized when this list
   * is built. Argument values are fixed into the selections: commentsConnection passes first = 2
   * and reportsConnection passes first = 1. nearbyRoutesConnection pairs limit = 3 with a filter
   * taken from the nearbyFilter variable when the operation runs. nearbyRoutesConnection and
   * photos are declared non-null, so a response missing either one does not match this shape. The
   * remaining scalar, enum and geometry fields are nullable and may simply be absent.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "accessInformation",
      type = FormattedString.type
    ).build(),
    CompiledField.Builder(
      name = "amenities",
      type = Amenity.type.notNull().list()
    ).selections(__amenities).build(),
    CompiledField.Builder(
      name = "commentsConnection",
      type = CommentConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(BikeRoute.__commentsConnection_first).value(2).build()
    )).selections(__commentsConnection).build(),
    CompiledField.Builder(
      name = "communityQualityRating",
      type = AggregateRating.type
    ).selections(__communityQualityRating).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "difficultyRating",
      type = BikeRouteDifficultyRating.type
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
      type = URL.type.notNull().list()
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
      type = RouteConnection.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(BikeRoute.__nearbyRoutesConnection_filter).value(CompiledVariable("nearbyFilter")).build(),
      CompiledArgument.Builder(BikeRoute.__nearbyRoutesConnection_limit).value(3).build()
    )).selections(__nearbyRoutesConnection).build(),
    CompiledField.Builder(
      name = "pathKind",
      type = RoutePathKind.type
    ).build(),
    CompiledField.Builder(
      name = "photos",
      type = Photo.type.notNull().list().notNull()
    ).selections(__photos).build(),
    CompiledField.Builder(
      name = "promotionReasons",
      type = RoutePromotionReason.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "publisher",
      type = GuidePublisher.type
    ).selections(__publisher).build(),
    CompiledField.Builder(
      name = "reportsConnection",
      type = BackcountryTrailReportConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(BikeRoute.__reportsConnection_first).value(1).build()
    )).selections(__reportsConnection).build(),
    CompiledField.Builder(
      name = "richPlace",
      type = RichPlace.type
    ).selections(__richPlace).build(),
    CompiledField.Builder(
      name = "summary",
      type = GraphQLString.type
    ).build()
  )
}
