/*
 * Describes the region-details query as one snowRegions call narrowed by id, with a large
 * selection on each region: HTML-formatted text fields, avalanche forecasts, guides, photos,
 * publisher, snow telemetry sites and a zones connection requested with limit 4. Most nested lists
 * pair __typename with a single fragment whose fields come from a shared model selection list, so
 * the region keeps only its own leaf fields and reuses preview shapes defined elsewhere. Private
 * lists come before the lists that reference them, since object properties initialize top to
 * bottom.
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
import com.galrotra.supergraph.fragment.selections.SkiTourZonePreviewModelSelections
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
import com.galrotra.supergraph.type.SnowRegion
import com.galrotra.supergraph.type.SnowTelemetrySite
import com.galrotra.supergraph.type.SnowZoneConnection

object SkiTourRegionDetailsQueryByIdQuerySelections {
  /**
   * id is selected outside the AvalancheForecast fragment as well, so a forecast node whose
   * __typename is not AvalancheForecast still comes with its id; the field using this list is
   * [Node!], a nullable list.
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
   * The Guide fragment lists four concrete type names, so its fields apply when __typename is
   * FishingRegion, Guide, OffroadTrip or SnowGuide; with any other type only __typename is
   * described.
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
   * Used by photos, typed [Node!]!, so a node whose __typename is not Photo yields only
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
   * publisher is a nullable GuidePublisher, so the whole object may be absent; when present its
   * fields come from the publisher preview fragment.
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
   * As with forecasts, id sits outside the fragment; snowTelemetrySites is [SnowTelemetrySite!],
   * so the list may be null but not its elements.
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
   * A favorite node gets the zone preview fields only when __typename is SnowZone; any other
   * favorite type still yields __typename and id here.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowZone",
      possibleTypes = listOf("SnowZone")
    ).selections(SkiTourZonePreviewModelSelections.__root).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * node is a nullable Favorite, so an edge may carry no node at all.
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
   * count is a nullable Int read alongside edges, which is [FavoriteEdge!]!; no pageInfo is
   * selected here, so this shape carries no cursor for requesting further zones.
   */
  private val __zonesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "count",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = FavoriteEdge.type.notNull().list().notNull()
    ).selections(__edges).build()
  )

  /**
   * advice, arrivalDirections and departureDirections each pass the literal format "HTML", and
   * zonesConnection passes the literal limit 4; these values are fixed in the selection rather
   * than read from variables, so changing them means editing this list. Fields such as geometry
   * and location are declared without sub-selections.
   */
  private val __snowRegions: List<CompiledSelection> = listOf(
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
      CompiledArgument.Builder(SnowRegion.__advice_format).value("HTML").build()
    )).build(),
    CompiledField.Builder(
      name = "arrivalDirections",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder(SnowRegion.__arrivalDirections_format).value("HTML").build()
    )).build(),
    CompiledField.Builder(
      name = "avalancheForecasts",
      type = Node.type.notNull().list()
    ).selections(__avalancheForecasts).build(),
    CompiledField.Builder(
      name = "avalancheInformation",
      type = FormattedString.type
    ).build(),
    CompiledField.Builder(
      name = "departureDirections",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder(SnowRegion.__departureDirections_format).value("HTML").build()
    )).build(),
    CompiledField.Builder(
      name = "description",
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
      name = "snowTelemetrySites",
      type = SnowTelemetrySite.type.notNull().list()
    ).selections(__snowTelemetrySites).build(),
    CompiledField.Builder(
      name = "zonesConnection",
      type = SnowZoneConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(SnowRegion.__zonesConnection_limit).value(4).build()
    )).selections(__zonesConnection).build()
  )

  /**
   * snowRegions is filtered by an input object whose id entry is bound to the variable id, with a
   * literal limit of 1; the result keeps its list type [SnowRegion!]!, so the response holds a
   * list rather than a single region.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "snowRegions",
      type = SnowRegion.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__snowRegions_filter).value(mapOf("id" to CompiledVariable("id"))).build(),
      CompiledArgument.Builder(Query.__snowRegions_limit).value(1).build()
    )).selections(__snowRegions).build()
  )
}
