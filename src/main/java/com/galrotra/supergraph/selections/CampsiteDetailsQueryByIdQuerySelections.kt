/*
 * Describes, as nested Apollo compiled selections, the field tree a campsite-details query
 * requests: a campsites root list down to amenities, photos, the owning campground and two
 * nearby-route connections. Each private list is the child selection set of a field or fragment in
 * a list declared below it, and __root is the public entry point. Kotlin initializes object
 * properties in declaration order, so a child list must stay above every list that references it,
 * or the parent captures null. The campsite and campground route branches use separate but
 * identical list chains.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.BackcountryPhotoModelSelections
import com.galrotra.supergraph.fragment.selections.RouteDetailsPreviewModelSelections
import com.galrotra.supergraph.fragment.selections.SkiTourRoutePreviewModelSelections
import com.galrotra.supergraph.type.Amenity
import com.galrotra.supergraph.type.Campground
import com.galrotra.supergraph.type.Campsite
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Photo
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.Route
import com.galrotra.supergraph.type.RouteConnection
import com.galrotra.supergraph.type.RouteEdge
import com.galrotra.supergraph.type.URL

public object CampsiteDetailsQueryByIdQuerySelections {
  /**
   * Only __typename and id are non-null here, so name, description and slug may each be missing on
   * any amenity.
   */
  private val __amenities: List<CompiledSelection> = listOf(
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
        name = "description",
        type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
        name = "slug",
        type = GraphQLString.type
    ).build()
  )

  /**
   * The fragment's only possible type is Photo, so every photo item also reads the shared
   * BackcountryPhotoModelSelections fields.
   */
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "Photo",
        possibleTypes = listOf("Photo")
    ).selections(
        selections = BackcountryPhotoModelSelections.__root
    ).build()
  )

  /**
   * Reached from the BikeRoute branch of __node; BikeRoute is among the Route fragment's possible
   * types, so such a node always reads the route preview fields.
   */
  private val __onBikeRoute: List<CompiledSelection> = listOf(
    CompiledFragment.Builder(
        typeCondition = "Route",
        possibleTypes = listOf("BikeRoute", "HikeRoute", "OffroadRoute", "OffroadTrip",
            "OffroadTripSegment", "SnowmobileRoute", "SnowRoute")
    ).selections(
        selections = RouteDetailsPreviewModelSelections.__root
    ).build()
  )

  /**
   * Same content as __onBikeRoute but a separate list for the HikeRoute branch, so editing one
   * leaves the other unchanged.
   */
  private val __onHikeRoute: List<CompiledSelection> = listOf(
    CompiledFragment.Builder(
        typeCondition = "Route",
        possibleTypes = listOf("BikeRoute", "HikeRoute", "OffroadRoute", "OffroadTrip",
            "OffroadTripSegment", "SnowmobileRoute", "SnowRoute")
    ).selections(
        selections = RouteDetailsPreviewModelSelections.__root
    ).build()
  )

  /**
   * Snow routes read the ski-tour preview fragment plus id and, unlike the bike and hike branches,
   * do not spread RouteDetailsPreviewModelSelections.
   */
  private val __onSnowRoute: List<CompiledSelection> = listOf(
    CompiledFragment.Builder(
        typeCondition = "SnowRoute",
        possibleTypes = listOf("SnowRoute")
    ).selections(
        selections = SkiTourRoutePreviewModelSelections.__root
    ).build(),
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Picks fields by the node's concrete __typename. Example: a HikeRoute node matches only the
   * HikeRoute fragment, then its inner Route fragment, and reads the route preview fields; an
   * OffroadRoute node matches none of the three fragments, so only __typename is selected for it.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "BikeRoute",
        possibleTypes = listOf("BikeRoute")
    ).selections(
        selections = __onBikeRoute
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "HikeRoute",
        possibleTypes = listOf("HikeRoute")
    ).selections(
        selections = __onHikeRoute
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "SnowRoute",
        possibleTypes = listOf("SnowRoute")
    ).selections(
        selections = __onSnowRoute
    ).build()
  )

  /**
   * node is typed as nullable Route, so an edge may arrive without a node.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "node",
        type = Route.type
    ).selections(
        selections = __node
    ).build()
  )

  /**
   * Body of the campsite's route connection; edges is non-null at both the list and item level.
   */
  private val __nearbyRoutesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "edges",
        type = RouteEdge.type.notNull().list().notNull()
    ).selections(
        selections = __edges
    ).build()
  )

  /**
   * Starts the campground-side chain; the 1 suffix keeps it apart from the campsite chain above.
   */
  private val __onBikeRoute1: List<CompiledSelection> = listOf(
    CompiledFragment.Builder(
        typeCondition = "Route",
        possibleTypes = listOf("BikeRoute", "HikeRoute", "OffroadRoute", "OffroadTrip",
            "OffroadTripSegment", "SnowmobileRoute", "SnowRoute")
    ).selections(
        selections = RouteDetailsPreviewModelSelections.__root
    ).build()
  )

  /**
   * Mirrors __onHikeRoute for routes near the campground.
   */
  private val __onHikeRoute1: List<CompiledSelection> = listOf(
    CompiledFragment.Builder(
        typeCondition = "Route",
        possibleTypes = listOf("BikeRoute", "HikeRoute", "OffroadRoute", "OffroadTrip",
            "OffroadTripSegment", "SnowmobileRoute", "SnowRoute")
    ).selections(
        selections = RouteDetailsPreviewModelSelections.__root
    ).build()
  )

  /**
   * Mirrors __onSnowRoute: ski-tour preview plus id for snow routes near the campground.
   */
  private val __onSnowRoute1: List<CompiledSelection> = listOf(
    CompiledFragment.Builder(
        typeCondition = "SnowRoute",
        possibleTypes = listOf("SnowRoute")
    ).selections(
        selections = SkiTourRoutePreviewModelSelections.__root
    ).build(),
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Same type dispatch as __node, but through the suffix-1 fragment lists.
   */
  private val __node1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "BikeRoute",
        possibleTypes = listOf("BikeRoute")
    ).selections(
        selections = __onBikeRoute1
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "HikeRoute",
        possibleTypes = listOf("HikeRoute")
    ).selections(
        selections = __onHikeRoute1
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "SnowRoute",
        possibleTypes = listOf("SnowRoute")
    ).selections(
        selections = __onSnowRoute1
    ).build()
  )

  /**
   * Campground-side edge whose nullable node resolves through __node1.
   */
  private val __edges1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "node",
        type = Route.type
    ).selections(
        selections = __node1
    ).build()
  )

  /**
   * Wired to __edges1, so the campground branch shares no lists with the campsite branch.
   */
  private val __nearbyRoutesConnection1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "edges",
        type = RouteEdge.type.notNull().list().notNull()
    ).selections(
        selections = __edges1
    ).build()
  )

  /**
   * The campground's nearbyRoutesConnection is returned under the key campgroundRoutes and reads
   * its filter and limit from campgroundNearbyFilter and campgroundNearbyLimit, independent of the
   * campsite's route variables.
   */
  private val __campground: List<CompiledSelection> = listOf(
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
    CompiledField.Builder("nearbyRoutesConnection", RouteConnection.type.notNull()).alias("campgroundRoutes").arguments(listOf(
      CompiledArgument.Builder(Campground.__nearbyRoutesConnection_filter).value(CompiledVariable("campgroundNearbyFilter")).build(),
      CompiledArgument.Builder(Campground.__nearbyRoutesConnection_limit).value(CompiledVariable("campgroundNearbyLimit")).build())
    ).selections(__nearbyRoutesConnection1).build()
  )

  /**
   * The campsite's nearbyRoutesConnection comes back under the alias campsiteRoutes, bound to
   * campsiteNearbyFilter and campsiteNearbyLimit. amenities is a nullable list of non-null items,
   * photos is non-null at both levels, and campground may be null.
   */
  private val __campsites: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "description",
        type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
        name = "location",
        type = GeoJSONPoint.type
    ).build(),
    CompiledField.Builder(
        name = "name",
        type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
        name = "reservationURL",
        type = URL.type
    ).build(),
    CompiledField.Builder(
        name = "amenities",
        type = Amenity.type.notNull().list()
    ).selections(
        selections = __amenities
    ).build(),
    CompiledField.Builder(
        name = "photos",
        type = Photo.type.notNull().list().notNull()
    ).selections(
        selections = __photos
    ).build(),
    CompiledField.Builder("nearbyRoutesConnection", RouteConnection.type.notNull()).alias("campsiteRoutes").arguments(listOf(
      CompiledArgument.Builder(Campsite.__nearbyRoutesConnection_filter).value(CompiledVariable("campsiteNearbyFilter")).build(),
      CompiledArgument.Builder(Campsite.__nearbyRoutesConnection_limit).value(CompiledVariable("campsiteNearbyLimit")).build())
    ).selections(__nearbyRoutesConnection).build(),
    CompiledField.Builder(
        name = "campground",
        type = Campground.type
    ).selections(
        selections = __campground
    ).build()
  )

  /**
   * filter comes from a variable, but limit is the literal 1, so callers cannot change how many
   * campsites are requested.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "campsites",
        type = Campsite.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__campsites_filter).value(CompiledVariable("filter")).build(),
      CompiledArgument.Builder(Query.__campsites_limit).value(1).build())
    ).selections(__campsites).build()
  )
}
