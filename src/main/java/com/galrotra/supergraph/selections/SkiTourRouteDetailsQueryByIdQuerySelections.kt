/*
 * Describes, as Apollo compiled selections, the field tree that the route-details query requests,
 * so the runtime can match response JSON against it. Data flows down from __root. The snowRoutes
 * field, filtered by the operation's filter variable and capped at one, selects __snowRoutes. That
 * list nests sublists for forecasts, guides, photos, publisher, regions, telemetry sites and
 * zones, and each zone in turn nests three route connections. Every nested list is a private val
 * declared above the list that uses it, because object properties initialize top to bottom and a
 * reference to a later one would still be null. Shared field sets come from the fragment selection
 * objects instead of being repeated here.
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
import com.galrotra.supergraph.fragment.selections.SkiTourZonePreviewModelSelections
import com.galrotra.supergraph.fragment.selections.SnotelPreviewModelSelections
import com.galrotra.supergraph.type.AvalancheForecast
import com.galrotra.supergraph.type.FormattedString
import com.galrotra.supergraph.type.GeoJSONGeometry
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Guide
import com.galrotra.supergraph.type.GuidePublisher
import com.galrotra.supergraph.type.Photo
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.RoutePathKind
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.SlopeAspect
import com.galrotra.supergraph.type.SnowRegion
import com.galrotra.supergraph.type.SnowRoute
import com.galrotra.supergraph.type.SnowRouteConnection
import com.galrotra.supergraph.type.SnowRouteEdge
import com.galrotra.supergraph.type.SnowRoutePurpose
import com.galrotra.supergraph.type.SnowTelemetrySite
import com.galrotra.supergraph.type.SnowZone

/**
 * Holds only immutable lists, built once when the object is first accessed; __root is the single
 * public entry point that the rest of the program reads.
 */
public object SkiTourRouteDetailsQueryByIdQuerySelections {
  /**
   * Each forecast selects three things: __typename, so the runtime can test the fragment's type
   * condition; the shared forecast fragment fields; and id directly. Because possibleTypes lists
   * only AvalancheForecast, the fragment applies whenever __typename has that value.
   */
  private val __avalancheForecasts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AvalancheForecast",
      possibleTypes = listOf("AvalancheForecast")
    ).selections(
      selections = AvalancheForecastModelSelections.__root
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Guide is an abstract type here, so the fragment applies only when a returned guide's
   * __typename is FishingRegion, OffroadTrip or SnowGuide. A guide reported as SnowGuide gets the
   * preview fields, while any other typename gets only __typename. Unlike forecasts, regions and
   * sites, no id is selected at this level.
   */
  private val __guides: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Guide",
      possibleTypes = listOf("FishingRegion", "OffroadTrip", "SnowGuide")
    ).selections(
      selections = BackcountryGuidePreviewModelSelections.__root
    ).build()
  )

  /**
   * Photos select only __typename plus the shared photo fragment. The enclosing field is a
   * non-null list of non-null photos, so a route with no photos must come back as an empty list.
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
   * Publisher is a single nullable object rather than a list; when present, it is read entirely
   * through the publisher preview fragment.
   */
  private val __publisher: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "GuidePublisher",
      possibleTypes = listOf("GuidePublisher")
    ).selections(
      selections = BackcountryPublisherPreviewModelSelections.__root
    ).build()
  )

  /**
   * Regions follow the same shape as forecasts: __typename, the region preview fragment, then id.
   * The enclosing list may be null but its items may not.
   */
  private val __snowRegions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowRegion",
      possibleTypes = listOf("SnowRegion")
    ).selections(
      selections = SkiTourRegionPreviewModelSelections.__root
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Telemetry sites use the same three-part shape with the telemetry preview fragment. The
   * enclosing list and its elements are both nullable, so consumers must handle null at either
   * level.
   */
  private val __snowTelemetrySites: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowTelemetrySite",
      possibleTypes = listOf("SnowTelemetrySite")
    ).selections(
      selections = SnotelPreviewModelSelections.__root
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Route node inside an approaches edge: __typename, the shared route preview fragment and id.
   * __node1 and __node2 repeat this content as separate lists for descents and exits, so a change
   * meant for all three connections must be made in each.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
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
   * Each edge carries a nullable node, so an edge can arrive with node set to null while still
   * counting as an element of the non-null edges list.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = SnowRoute.type
    ).selections(
      selections = __node
    ).build()
  )

  /**
   * The approaches connection selects only edges and no paging fields. Edges is a non-null list of
   * non-null edges, so an empty connection yields an empty list, not null.
   */
  private val __approachesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = SnowRouteEdge.type.notNull().list().notNull()
    ).selections(
      selections = __edges
    ).build()
  )

  /**
   * Same selections as __node, kept as a separate list for the descents connection.
   */
  private val __node1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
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
   * Edge wrapper for descents; it points at __node1, which must therefore be declared above it.
   */
  private val __edges1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = SnowRoute.type
    ).selections(
      selections = __node1
    ).build()
  )

  /**
   * Descents connection, with the same shape as approaches but wired through __edges1.
   */
  private val __descentsConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = SnowRouteEdge.type.notNull().list().notNull()
    ).selections(
      selections = __edges1
    ).build()
  )

  /**
   * Node selection for the exits connection, identical in content to __node and __node1.
   */
  private val __node2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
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
   * Edge wrapper for exits; it points at __node2.
   */
  private val __edges2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = SnowRoute.type
    ).selections(
      selections = __node2
    ).build()
  )

  /**
   * Exits connection, wired through __edges2 and declared before __snowZones, which references it.
   */
  private val __exitsConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = SnowRouteEdge.type.notNull().list().notNull()
    ).selections(
      selections = __edges2
    ).build()
  )

  /**
   * Each zone selects the zone preview fragment, its id, and three route connections, each with
   * the literal 5 bound to that connection's own limit argument. The three values are independent,
   * so changing how many approaches, descents or exits are requested means editing only the
   * matching argument. Connection fields are nullable, so a zone may return null for any of them.
   */
  private val __snowZones: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowZone",
      possibleTypes = listOf("SnowZone")
    ).selections(
      selections = SkiTourZonePreviewModelSelections.__root
    ).build(),
    CompiledField.Builder(
      name = "approachesConnection",
      type = SnowRouteConnection.type
    ).arguments(
      arguments = listOf(CompiledArgument.Builder(SnowZone.__approachesConnection_limit).value(5).build())
    ).selections(
      selections = __approachesConnection
    ).build(),
    CompiledField.Builder(
      name = "descentsConnection",
      type = SnowRouteConnection.type
    ).arguments(
      arguments = listOf(CompiledArgument.Builder(SnowZone.__descentsConnection_limit).value(5).build())
    ).selections(
      selections = __descentsConnection
    ).build(),
    CompiledField.Builder(
      name = "exitsConnection",
      type = SnowRouteConnection.type
    ).arguments(
      arguments = listOf(CompiledArgument.Builder(SnowZone.__exitsConnection_limit).value(5).build())
    ).selections(
      selections = __exitsConnection
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Full field set for one route, declared after every sublist it references. Scalar and enum
   * fields carry no sub-selection, while object and list fields hand off to the lists above.
   * Nullability is read from the type chain: notNull().list(), as on aspects, means the list may
   * be null but its items may not. A bare list(), as on avalancheForecasts, allows null at both
   * levels.
   */
  private val __snowRoutes: List<CompiledSelection> = listOf(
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
      name = "aspects",
      type = SlopeAspect.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "atesRating",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "avalancheForecasts",
      type = AvalancheForecast.type.list()
    ).selections(
      selections = __avalancheForecasts
    ).build(),
    CompiledField.Builder(
      name = "avalancheInformation",
      type = FormattedString.type
    ).build(),
    CompiledField.Builder(
      name = "cesRating",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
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
      name = "elevationProfile",
      type = GeoJSONGeometry.type
    ).build(),
    CompiledField.Builder(
      name = "exitDescription",
      type = GraphQLString.type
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
      name = "guides",
      type = Guide.type.notNull().list().notNull()
    ).selections(
      selections = __guides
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
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "pathKind",
      type = RoutePathKind.type
    ).build(),
    CompiledField.Builder(
      name = "photos",
      type = Photo.type.notNull().list().notNull()
    ).selections(
      selections = __photos
    ).build(),
    CompiledField.Builder(
      name = "promotionReasons",
      type = RoutePromotionReason.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "publisher",
      type = GuidePublisher.type
    ).selections(
      selections = __publisher
    ).build(),
    CompiledField.Builder(
      name = "purpose",
      type = SnowRoutePurpose.type
    ).build(),
    CompiledField.Builder(
      name = "snowRegions",
      type = SnowRegion.type.notNull().list()
    ).selections(
      selections = __snowRegions
    ).build(),
    CompiledField.Builder(
      name = "snowTelemetrySites",
      type = SnowTelemetrySite.type.list()
    ).selections(
      selections = __snowTelemetrySites
    ).build(),
    CompiledField.Builder(
      name = "snowZones",
      type = SnowZone.type.notNull().list()
    ).selections(
      selections = __snowZones
    ).build()
  )

  /**
   * The only public selection is the snowRoutes list field. Its filter is bound at execution time
   * from the operation's filter variable, and its limit is fixed to 1, so a by-id lookup asks for
   * at most one route and reads it from a list. The list type is non-null with non-null items, so
   * a filter that matches nothing must come back as an empty list.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "snowRoutes",
      type = SnowRoute.type.notNull().list().notNull()
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(Query.__snowRoutes_filter).value(CompiledVariable("filter")).build(),
        CompiledArgument.Builder(Query.__snowRoutes_limit).value(1).build()
      )
    ).selections(
      selections = __snowRoutes
    ).build()
  )
}
