/*
 * Selects a snowmobile route with the same shape as SnowRouteFavoriteModelSelections, minus
 * purpose, atesRating and slopeMax. It reads identity, elevation and length figures, a location, a
 * non-null photo list and an optional richPlace. That richPlace embeds the full
 * RichContentPlacePreviewSelections.__root through an inline fragment on RichPlace.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledListType
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.galrotra.supergraph.fragment.selections.RichContentPlacePreviewSelections
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Photo
import com.galrotra.supergraph.type.RichPlace

object SnowmobileRouteFavoriteModelSelections {
  /**
   * The photos type below, built from the explicit wrapper classes, is [Photo!]!. Both the list
   * and each entry must be present, and each entry must have url and id.
   */
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The preview fields apply only when the __typename of richPlace is RichPlace; any other type
   * reads just __typename.
   */
  private val __richPlace: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "RichPlace",
      possibleTypes = listOf("RichPlace")
    ).selections(RichContentPlacePreviewSelections.__root).build()
  )

  /**
   * Only __typename, id and photos are non-null at this level, and every other field may be null.
   * A null richPlace skips the whole nested preview.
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
      type = GraphQLString.type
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
      name = "elevationNetGain",
      type = GraphQLFloat.type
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
      name = "photos",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(Photo.type)))
    ).selections(__photos).build(),
    CompiledField.Builder(
      name = "richPlace",
      type = RichPlace.type
    ).selections(__richPlace).build()
  )
}
