/*
 * Describes a ski-tour zone preview: id, name, slope aspects, avalanche forecasts, one requested
 * photo, and one requested snow telemetry site with depth and accumulation. Each private list is
 * the child selection set of a field in __root, and __snowAccumulation is nested inside
 * __snowTelemetrySites. The photo list delegates to BackcountryPhotoModelSelections.__root. All
 * lists are declared before their users, because object properties initialize in order.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledListType
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.galrotra.supergraph.type.AvalancheForecast
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Photo
import com.galrotra.supergraph.type.SlopeAspect
import com.galrotra.supergraph.type.SnowAccumulation
import com.galrotra.supergraph.type.SnowTelemetrySite
import com.galrotra.supergraph.type.SnowZone

/**
 * __root is the only public member; the private lists are reachable only through it.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object SkiTourZonePreviewModelSelections {
  /**
   * Forecast children: a nullable Int danger rating and a non-null id.
   */
  private val __avalancheForecasts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "dangerRating",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    ).build()
  )

  /**
   * Applies BackcountryPhotoModelSelections.__root only when __typename is exactly Photo.
   */
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Photo",
      possibleTypes = listOf("Photo")
    ).selections(
      selections = BackcountryPhotoModelSelections.__root
    ).build()
  )

  /**
   * A nullable Float value. The period it covers comes from the interval argument on the parent
   * field.
   */
  private val __snowAccumulation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * snowAccumulation is non-null and passes "PREVIOUS_24HR" through SnowTelemetrySite's interval
   * argument. This list has the same fields and order as the region preview's telemetry list but
   * is a separate list, so each must be edited on its own.
   */
  private val __snowTelemetrySites: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "snowAccumulation",
      type = CompiledNotNullType(SnowAccumulation.type)
    ).arguments(listOf(
      CompiledArgument.Builder(SnowTelemetrySite.__snowAccumulation_interval).value("PREVIOUS_24HR").build()
    )).selections(
      selections = __snowAccumulation
    ).build(),
    CompiledField.Builder(
      name = "snowDepth",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    ).build()
  )

  /**
   * Both photos and snowTelemetrySites pass the literal 1 through limit arguments defined on
   * SnowZone. photos is a non-null list. snowTelemetrySites and avalancheForecasts are nullable
   * lists of non-null items. aspects is a plain leaf list with no sub-selections.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    ).build(),
    CompiledField.Builder(
      name = "aspects",
      type = CompiledListType(CompiledNotNullType(SlopeAspect.type))
    ).build(),
    CompiledField.Builder(
      name = "avalancheForecasts",
      type = CompiledListType(CompiledNotNullType(AvalancheForecast.type))
    ).selections(
      selections = __avalancheForecasts
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "photos",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(Photo.type)))
    ).arguments(listOf(
      CompiledArgument.Builder(SnowZone.__photos_limit).value(1).build()
    )).selections(
      selections = __photos
    ).build(),
    CompiledField.Builder(
      name = "snowTelemetrySites",
      type = CompiledListType(CompiledNotNullType(SnowTelemetrySite.type))
    ).arguments(listOf(
      CompiledArgument.Builder(SnowZone.__snowTelemetrySites_limit).value(1).build()
    )).selections(
      selections = __snowTelemetrySites
    ).build()
  )
}
