/*
 * Describes, as a fixed tree of Apollo Kotlin compiled selections, which fields a fragment on a
 * place-like object asks for and the GraphQL type of each one. The public __root list is the entry
 * point. Each object-valued field points to a private child list through selections(), and the
 * route field branches further into fragments on five route types. The Apollo runtime walks trees
 * like this one, for example when reading or writing the normalized cache, so field names and
 * nullability here must match the fragment's models and the schema. Child lists sit above their
 * parents because the object's properties initialize from top to bottom.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.AggregateRating
import com.galrotra.supergraph.type.Attachments
import com.galrotra.supergraph.type.Attributes
import com.galrotra.supergraph.type.CommentConnection
import com.galrotra.supergraph.type.GeoJSONGeometry
import com.galrotra.supergraph.type.Geometry
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Mixed
import com.galrotra.supergraph.type.Point
import com.galrotra.supergraph.type.RichPhoto
import com.galrotra.supergraph.type.Route
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.URL

/**
 * Holds only immutable lists, built once when the object is first accessed and shared by every
 * reader of __root afterwards. A Kotlin object initializes its properties in declaration order, so
 * any list that a parent references must be declared earlier in the body; otherwise the parent
 * would capture null when it is built.
 */
object RichContentPlaceModelSelections {
  /**
   * Children of communityQualityRating in the HikeRoute branch. Like every object-level child list
   * here, it starts with a non-null __typename, which tells the runtime the concrete type of the
   * rating object. ratingCount and ratingValue can each be null on their own.
   */
  private val __communityQualityRating: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "ratingCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "ratingValue",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * Children of commentsConnection for hike routes. Only the type name and a nullable totalCount
   * are selected, so no comment nodes are fetched, just their count.
   */
  private val __commentsConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Fields taken when the route's __typename is HikeRoute. This list has no __typename of its own
   * because the enclosing __route list already selects it. id and name repeat fields from __route;
   * GraphQL merges same-named fields at one level into a single response key, so their types must
   * stay identical (id as non-null ID, name as nullable String). The four local-expert ratings are
   * plain nullable floats, while the community rating and the comments are nested objects.
   */
  private val __onHikeRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "favorited",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "communityQualityRating",
      type = AggregateRating.type
    ).selections(__communityQualityRating).build(),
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
      name = "commentsConnection",
      type = CommentConnection.type
    ).selections(__commentsConnection).build()
  )

  /**
   * OffroadRoute branch: only id, name and the nullable favorited flag, with no ratings or
   * comments. It has the same three fields as the snowmobile and snow branches.
   */
  private val __onOffroadRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "favorited",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * SnowmobileRoute branch, with the same shape as the off-road one. It is a separate list because
   * each fragment entry in __route references its own child list.
   */
  private val __onSnowmobileRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "favorited",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * SnowRoute branch, again only id, name and favorited.
   */
  private val __onSnowRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "favorited",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * Same fields as __communityQualityRating, but a distinct list for the BikeRoute path. Editing
   * one rating selection leaves the other unchanged, so both must be edited together if hike and
   * bike routes are to stay alike.
   */
  private val __communityQualityRating1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "ratingCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "ratingValue",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * BikeRoute copy of the comments-count selection; the same rule as for the rating lists applies.
   */
  private val __commentsConnection1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * BikeRoute branch, with the same fields in the same order as the HikeRoute branch but wired to
   * the child lists whose names end in 1.
   */
  private val __onBikeRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "favorited",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "communityQualityRating",
      type = AggregateRating.type
    ).selections(__communityQualityRating1).build(),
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
      name = "commentsConnection",
      type = CommentConnection.type
    ).selections(__commentsConnection1).build()
  )

  /**
   * Children of the nullable route field. The plain fields apply to any route type. Each of the
   * five fragments at the end applies only when the returned __typename equals its typeCondition,
   * and each possibleTypes list holds that one name, so at most one branch matches a given object.
   * A route of any other type gets just the common fields. Example: a route with __typename
   * "BikeRoute" gets the common fields plus __onBikeRoute, including
   * commentsConnection.totalCount. promotionReasons is built as notNull().list(), so the list may
   * be null but its items may not.
   */
  private val __route: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "elevationProfile",
      type = GeoJSONGeometry.type
    ).build(),
    CompiledField.Builder(
      name = "elevationGain",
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
      name = "promotionReasons",
      type = RoutePromotionReason.type.notNull().list()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "HikeRoute",
      possibleTypes = listOf(
      "HikeRoute"
      )
    ).selections(__onHikeRoute).build(),
    CompiledFragment.Builder(
      typeCondition = "OffroadRoute",
      possibleTypes = listOf(
      "OffroadRoute"
      )
    ).selections(__onOffroadRoute).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowmobileRoute",
      possibleTypes = listOf(
      "SnowmobileRoute"
      )
    ).selections(__onSnowmobileRoute).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowRoute",
      possibleTypes = listOf(
      "SnowRoute"
      )
    ).selections(__onSnowRoute).build(),
    CompiledFragment.Builder(
      typeCondition = "BikeRoute",
      possibleTypes = listOf(
      "BikeRoute"
      )
    ).selections(__onBikeRoute).build()
  )

  /**
   * Each photo yields only its type name and a non-null URL; nothing else about the image is
   * selected.
   */
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = URL.type.notNull()
    ).build()
  )

  /**
   * photos is built with notNull().list().notNull(), so both the list and each entry are non-null.
   * A place without photos must arrive as an empty list, since a null list or a null entry breaks
   * the declared type.
   */
  private val __attachments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "photos",
      type = RichPhoto.type.notNull().list().notNull()
    ).selections(__photos).build()
  )

  /**
   * Flat scalar fields of attributes. None is an object type, so no child lists are needed. Every
   * field after __typename is nullable; areaIds, elevationPreview and parking are nullable lists
   * whose items may also be null. Field types here are mostly strings and booleans, with floats
   * for hours, elevations and length and ints for technicalRating, verticalDescent and
   * trailheadElevation.
   */
  private val __attributes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "accessDescription",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "areaIds",
      type = GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
      name = "bestTime",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "bike",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "blurb",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "difficultyRating",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "difficultySymbol",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "dirtBike",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "eBikes",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "fiftyInch",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "history",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "hikeHours",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "hikeDifficultyDisplay",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "elevationMax",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "modified",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "overview",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "floraAndFauna",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "pets",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "needToKnow",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "sixtyInch",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "snowmobile",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "submittedBy",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "suv",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "technicalRating",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "hikeHours",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "motorHours",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "elevationGain",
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
      name = "elevationPreview",
      type = GraphQLFloat.type.list()
    ).build(),
    CompiledField.Builder(
      name = "riddenWith",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "routeType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "cons",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "congestion",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "parkingPass",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "pros",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lengthInMeters",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "primaryAspect",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "verticalDescent",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "trailheadElevation",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "hikeBackpack",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "mountaineer",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "backcountrySkiBoard",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "crossCountrySki",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "snowshoeMicrospike",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "features",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "specialConsiderations",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "primarySurface",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "itinerary",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "otherActivities",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "sideTrips",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "colorRating",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "parking",
      type = GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
      name = "maintenance",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "maintenanceFrequency",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "maintenanceSeason",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "maintenanceBy",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "maintenanceWebsite",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "width",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Children of pointOnSurface: lat and lon are non-null floats. Because pointOnSurface itself is
   * declared non-null, a geometry that matches these types carries one point with both coordinates
   * present.
   */
  private val __pointOnSurface: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lat",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lon",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  /**
   * Children of geometry. type, coordinates and geobuf are all non-null. coordinates and geobuf
   * use the Mixed scalar, so their values take no nested selections, and only pointOnSurface has
   * nested fields.
   */
  private val __geometry: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "coordinates",
      type = Mixed.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "geobuf",
      type = Mixed.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "pointOnSurface",
      type = Point.type.notNull()
    ).selections(__pointOnSurface).build()
  )

  /**
   * Public root of the tree: six non-null string fields, then four object fields. route is the
   * only nullable one; when it is null, nothing under __route applies, including its fragments.
   * attachments, attributes and geometry are declared non-null, so their child lists apply to
   * every object matching these types. id is typed as String here, unlike the ID type used inside
   * the route selections.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "category",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "source",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "versionDate",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "route",
      type = Route.type
    ).selections(__route).build(),
    CompiledField.Builder(
      name = "attachments",
      type = Attachments.type.notNull()
    ).selections(__attachments).build(),
    CompiledField.Builder(
      name = "attributes",
      type = Attributes.type.notNull()
    ).selections(__attributes).build(),
    CompiledField.Builder(
      name = "geometry",
      type = Geometry.type.notNull()
    ).selections(__geometry).build()
  )
}
