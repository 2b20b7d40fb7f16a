/*
 * Describes the fields read for a rich place preview, built bottom-up. Small private lists for
 * state, near, photos, the per-route-type fragments, attributes, geometry and attachments are
 * nested into __route and __root. The route sub-selection is polymorphic: it reads shared route
 * fields for any type and extra fields through inline fragments chosen by __typename, and only the
 * SnowRoute fragment adds fields beyond id. Two fields take fixed literal arguments, so every
 * reader gets the same photo size, resize mode and photo limit. The favorite-route selections
 * embed __root whole, so changes here reach them too.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.Attachments
import com.galrotra.supergraph.type.BikeRouteDifficultyRating
import com.galrotra.supergraph.type.BoundingBox
import com.galrotra.supergraph.type.GeoJSONGeometry
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.HydrographicCategory
import com.galrotra.supergraph.type.AdministrativeArea
import com.galrotra.supergraph.type.Node
import com.galrotra.supergraph.type.Point
import com.galrotra.supergraph.type.Route
import com.galrotra.supergraph.type.RoutePathKind
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.SnowRoutePurpose
import com.galrotra.supergraph.type.State
import com.galrotra.supergraph.type.URL

object RichContentPlacePreviewSelections {
  /**
   * Nested under near.state. Because state is nullable, an area may have no state, and then
   * abbreviation is not read.
   */
  private val __state: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "abbreviation",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Read for each entry of the near list. Both the list and its entries are non-null, so the list
   * can be empty but cannot hold a null.
   */
  private val __near: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "state",
      type = State.type
    ).selections(__state).build()
  )

  /**
   * contentUrl is requested with width 300 and resize mode FILL as literal values. Apollo's
   * normalized cache keys a field by its name plus its arguments, so a contentUrl fetched with
   * other values is stored separately and does not satisfy this selection.
   */
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "contentUrl",
      type = URL.type
    ).arguments(listOf(
      CompiledArgument.Builder(Node.__contentUrl_width).value(300).build(),
      CompiledArgument.Builder(Node.__contentUrl_resizeMode).value("FILL").build()
    )).build()
  )

  /**
   * The BikeRoute, HikeRoute, OffroadRoute and SnowmobileRoute fragments each select only id,
   * which __route already reads. For those four types, the merged result is the same as the shared
   * route fields.
   */
  private val __onBikeRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __onHikeRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __onOffroadRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __onSnowmobileRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Applied only when the __typename of route is SnowRoute. It adds atesRating, purpose and
   * slopeMax, all nullable, so a snow route lacking any of them still parses.
   */
  private val __onSnowRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "atesRating",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "purpose",
      type = SnowRoutePurpose.type
    ).build(),
    CompiledField.Builder(
      name = "slopeMax",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * The fields shared by every route type come first, then the five type conditions. A route whose
   * __typename matches none of them yields only the shared fields. identifiers and
   * promotionReasons are [T!]: the list may be null, but its items may not. photos carries a fixed
   * limit argument of 1, while its type stays [Node!]!.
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
      name = "identifiers",
      type = GraphQLString.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "promotionReasons",
      type = RoutePromotionReason.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = GeoJSONPoint.type
    ).build(),
    CompiledField.Builder(
      name = "length",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "pathKind",
      type = RoutePathKind.type
    ).build(),
    CompiledField.Builder(
      name = "extent",
      type = BoundingBox.type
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
      name = "near",
      type = AdministrativeArea.type.notNull().list().notNull()
    ).selections(__near).build(),
    CompiledField.Builder(
      name = "photos",
      type = Node.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Route.__photos_limit).value(1).build()
    )).selections(__photos).build(),
    CompiledFragment.Builder(
      typeCondition = "BikeRoute",
      possibleTypes = listOf("BikeRoute")
    ).selections(__onBikeRoute).build(),
    CompiledFragment.Builder(
      typeCondition = "HikeRoute",
      possibleTypes = listOf("HikeRoute")
    ).selections(__onHikeRoute).build(),
    CompiledFragment.Builder(
      typeCondition = "OffroadRoute",
      possibleTypes = listOf("OffroadRoute")
    ).selections(__onOffroadRoute).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowmobileRoute",
      possibleTypes = listOf("SnowmobileRoute")
    ).selections(__onSnowmobileRoute).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowRoute",
      possibleTypes = listOf("SnowRoute")
    ).selections(__onSnowRoute).build()
  )

  /**
   * attributes is a non-null object whose fields are all nullable. It mixes bike, hike, motor and
   * ski flags, ratings and distances, so any of them may be null for a given place.
   */
  private val __attributes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "bike",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "hikeBackpack",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "hikeDifficultyDisplay",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "hikeHours",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "routeType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "motorHours",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "technicalRating",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "difficultyRating",
      type = BikeRouteDifficultyRating.type
    ).build(),
    CompiledField.Builder(
      name = "colorRating",
      type = GraphQLString.type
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
      name = "lengthInMeters",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "elevationGain",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "elevationLoss",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * lat and lon are both non-null, so a pointOnSurface that is read always carries a full
   * coordinate pair.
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
   * geometry and its pointOnSurface are both non-null, so every parsed preview has a point, and
   * reading its lat and lon needs no null checks.
   */
  private val __geometry: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "pointOnSurface",
      type = Point.type.notNull()
    ).selections(__pointOnSurface).build()
  )

  /**
   * Distinct from __photos: this list reads a plain url with no arguments and sits under
   * attachments, while __photos reads a sized contentUrl under route.
   */
  private val __photos1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * attachments and its photos list are both non-null. The list may be empty, but each entry must
   * have a url.
   */
  private val __attachments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "photos",
      type = Node.type.notNull().list().notNull()
    ).selections(__photos1).build()
  )

  /**
   * id, name and category are non-null and must be in every response. route is the only nullable
   * object field at this level, so a place without a route still parses, with route null and none
   * of the __route fields read.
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
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "category",
      type = HydrographicCategory.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "route",
      type = Route.type
    ).selections(__route).build(),
    CompiledField.Builder(
      name = "attributes",
      type = Node.type.notNull()
    ).selections(__attributes).build(),
    CompiledField.Builder(
      name = "geometry",
      type = GeoJSONGeometry.type.notNull()
    ).selections(__geometry).build(),
    CompiledField.Builder(
      name = "attachments",
      type = Attachments.type.notNull()
    ).selections(__attachments).build()
  )
}
