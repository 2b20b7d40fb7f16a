/*
 * Describes the zone-details query: a single nullable snowZone looked up directly by the variable
 * id, with HTML-formatted text fields, approaches, descents and exits each requested with limit 4,
 * avalanche forecasts, guides, photos, publisher, parent region and snow telemetry sites. The
 * three route connections each have their own node and edge lists, suffixed 1 and 2 for descents
 * and exits, built from the same route preview fragment. Lists are declared before the lists that
 * use them, because object properties initialize in textual order.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.AvalancheForecastModelSelections
import com.galrotra.supergraph.fragment.selections.BackcountryGuidePreviewModelSelections
import com.galrotra.supergraph.fragment.selections.BackcountryPhotoModelSelections
import com.galrotra.supergraph.fragment.selections.BackcountryPublisherPreviewModelSelections
import com.galrotra.supergraph.fragment.selections.SkiTourRegionPreviewModelSelections
import com.galrotra.supergraph.fragment.selections.SkiTourRoutePreviewModelSelections
import com.galrotra.supergraph.fragment.selections.SnotelPreviewModelSelections
import com.galrotra.supergraph.type.Favorite
import com.galrotra.supergraph.type.FavoriteEdge
import com.galrotra.supergraph.type.FormattedString
import com.galrotra.supergraph.type.GeoJSONGeometry
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Guide
import com.galrotra.supergraph.type.GuidePublisher
import com.galrotra.supergraph.type.Node
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.Region
import com.galrotra.supergraph.type.SlopeAspect
import com.galrotra.supergraph.type.SnowRouteConnection
import com.galrotra.supergraph.type.SnowTelemetrySite
import com.galrotra.supergraph.type.SnowZone

object SkiTourZoneDetailsQueryByIdQuerySelections {
  /**
   * Route nodes for approachesConnection: the route preview fields apply only when __typename is
   * SnowRoute, and id is selected outside the fragment so any favorite node yields it.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowRoute",
      possibleTypes = listOf("SnowRoute")
    ).selections(SkiTourRoutePreviewModelSelections.__root).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * node is a nullable Favorite, so an approach edge may carry no node.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = Favorite.type
    ).selections(__node).build()
  )

  /**
   * Only edges, typed [FavoriteEdge!]!, is selected, with no count or pageInfo, so this shape
   * gives no cursor for going past the four approaches requested in __snowZone.
   */
  private val __approachesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = FavoriteEdge.type.notNull().list().notNull()
    ).selections(__edges).build()
  )

  /**
   * id is selected beside the AvalancheForecast fragment, so a forecast node of another type still
   * has its id; avalancheForecasts is [Node!], a nullable list.
   */
  private val __avalancheForecasts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AvalancheForecast",
      possibleTypes = listOf("AvalancheForecast")
    ).selections(AvalancheForecastModelSelections.__root).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Same content as __node but a separate list, used for descentsConnection; editing one route
   * node list leaves the other two unchanged, so the three must be edited together to keep
   * approaches, descents and exits alike.
   */
  private val __node1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowRoute",
      possibleTypes = listOf("SnowRoute")
    ).selections(SkiTourRoutePreviewModelSelections.__root).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Edge list for descentsConnection, pointing at __node1 rather than __node.
   */
  private val __edges1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = Favorite.type
    ).selections(__node1).build()
  )

  /**
   * descentsConnection selects only its edges, like the approaches connection.
   */
  private val __descentsConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = FavoriteEdge.type.notNull().list().notNull()
    ).selections(__edges1).build()
  )

  /**
   * Route node list for exitsConnection, identical in content to __node and __node1.
   */
  private val __node2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowRoute",
      possibleTypes = listOf("SnowRoute")
    ).selections(SkiTourRoutePreviewModelSelections.__root).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Edge list for exitsConnection; it points at __node2, and a node here may be null since node is
   * a nullable Favorite.
   */
  private val __edges2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = Favorite.type
    ).selections(__node2).build()
  )

  /**
   * exitsConnection also selects only edges, typed [FavoriteEdge!]!.
   */
  private val __exitsConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = FavoriteEdge.type.notNull().list().notNull()
    ).selections(__edges2).build()
  )

  /**
   * Guide preview fields apply when __typename is FishingRegion, Guide, OffroadTrip or SnowGuide;
   * other types yield only __typename.
   */
  private val __guides: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Guide",
      possibleTypes = listOf("FishingRegion", "Guide", "OffroadTrip", "SnowGuide")
    ).selections(BackcountryGuidePreviewModelSelections.__root).build()
  )

  /**
   * photos is [Node!]!, so the list is always present; nodes that are not Photo yield only
   * __typename.
   */
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Photo",
      possibleTypes = listOf("Photo")
    ).selections(BackcountryPhotoModelSelections.__root).build()
  )

  /**
   * publisher is nullable on the zone; when present its fields come from the publisher preview
   * model.
   */
  private val __publisher: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "GuidePublisher",
      possibleTypes = listOf("GuidePublisher")
    ).selections(BackcountryPublisherPreviewModelSelections.__root).build()
  )

  /**
   * region is typed as Region but the fragment applies only when __typename is SnowRegion; id is
   * selected outside it, so a region of any other type still yields __typename and id, and a null
   * region yields nothing.
   */
  private val __region: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowRegion",
      possibleTypes = listOf("SnowRegion")
    ).selections(SkiTourRegionPreviewModelSelections.__root).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * snowTelemetrySites is [SnowTelemetrySite!], a nullable list with non-null elements, each
   * carrying id outside the preview fragment.
   */
  private val __snowTelemetrySites: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowTelemetrySite",
      possibleTypes = listOf("SnowTelemetrySite")
    ).selections(SnotelPreviewModelSelections.__root).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Literal arguments are fixed here: format "HTML" on advice, arrivalDirections,
   * avalancheInformation and departureDirections, and limit 4 on each of the three route
   * connections, so changing a format or a count means editing this list. aspects, typed
   * [SlopeAspect!] with no sub-selection, may be null as a whole but holds no null entries.
   */
  private val __snowZone: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "advice",
      type = FormattedString.type
    ).arguments(listOf(
      CompiledArgument.Builder(SnowZone.__advice_format).value("HTML").build()
    )).build(),
    CompiledField.Builder(
      name = "approachesConnection",
      type = SnowRouteConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(SnowZone.__approachesConnection_limit).value(4).build()
    )).selections(__approachesConnection).build(),
    CompiledField.Builder(
      name = "aspects",
      type = SlopeAspect.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "arrivalDirections",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder(SnowZone.__arrivalDirections_format).value("HTML").build()
    )).build(),
    CompiledField.Builder(
      name = "atesRating",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "avalancheForecasts",
      type = Node.type.notNull().list()
    ).selections(__avalancheForecasts).build(),
    CompiledField.Builder(
      name = "avalancheInformation",
      type = FormattedString.type
    ).arguments(listOf(
      CompiledArgument.Builder(SnowZone.__avalancheInformation_format).value("HTML").build()
    )).build(),
    CompiledField.Builder(
      name = "departureDirections",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder(SnowZone.__departureDirections_format).value("HTML").build()
    )).build(),
    CompiledField.Builder(
      name = "descentsConnection",
      type = SnowRouteConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(SnowZone.__descentsConnection_limit).value(4).build()
    )).selections(__descentsConnection).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "exitsConnection",
      type = SnowRouteConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(SnowZone.__exitsConnection_limit).value(4).build()
    )).selections(__exitsConnection).build(),
    CompiledField.Builder(
      name = "favorited",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "geometry",
      type = GeoJSONGeometry.type
    ).build(),
    CompiledField.Builder(
      name = "guides",
      type = Guide.type.notNull().list().notNull()
    ).selections(__guides).build(),
    CompiledField.Builder(
      name = "location",
      type = GeoJSONPoint.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "photos",
      type = Node.type.notNull().list().notNull()
    ).selections(__photos).build(),
    CompiledField.Builder(
      name = "publisher",
      type = GuidePublisher.type
    ).selections(__publisher).build(),
    CompiledField.Builder(
      name = "region",
      type = Region.type
    ).selections(__region).build(),
    CompiledField.Builder(
      name = "snowTelemetrySites",
      type = SnowTelemetrySite.type.notNull().list()
    ).selections(__snowTelemetrySites).build()
  )

  /**
   * snowZone takes its id straight from the variable id and returns a single nullable SnowZone
   * rather than a filtered list, so a response may carry null for the zone.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "snowZone",
      type = SnowZone.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__snowZone_id).value(CompiledVariable("id")).build()
    )).selections(__snowZone).build()
  )
}
