/*
 * Describes a ski-tour route preview: identity, slope aspects, an ATES rating, avalanche
 * forecasts, elevation gain and loss, length, name, one requested photo, promotion reasons and
 * purpose. Two private lists feed __root: forecast fields, and photo fields delegated to
 * BackcountryPhotoModelSelections.__root. Both are declared above __root, because object
 * properties initialize in order.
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
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.SlopeAspect
import com.galrotra.supergraph.type.SnowRoute
import com.galrotra.supergraph.type.SnowRoutePurpose

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object SkiTourRoutePreviewModelSelections {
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
   * An inline fragment applied only when __typename is exactly Photo; its fields come from
   * BackcountryPhotoModelSelections.__root, so changes there flow into this preview.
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
   * Unlike the region and zone previews, avalancheForecasts has no non-null wrapper on its items,
   * so individual entries may be null as well as the list. photos passes the literal 1 through
   * SnowRoute's limit argument and is a non-null list. atesRating, purpose and the numeric fields
   * are all nullable.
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
      name = "atesRating",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "avalancheForecasts",
      type = CompiledListType(AvalancheForecast.type)
    ).selections(
      selections = __avalancheForecasts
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
      name = "length",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "photos",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(Photo.type)))
    ).arguments(listOf(
      CompiledArgument.Builder(SnowRoute.__photos_limit).value(1).build()
    )).selections(
      selections = __photos
    ).build(),
    CompiledField.Builder(
      name = "promotionReasons",
      type = CompiledListType(CompiledNotNullType(RoutePromotionReason.type))
    ).build(),
    CompiledField.Builder(
      name = "purpose",
      type = SnowRoutePurpose.type
    ).build()
  )
}
