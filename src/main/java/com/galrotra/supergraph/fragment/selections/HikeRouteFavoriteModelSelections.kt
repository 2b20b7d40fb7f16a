/*
 * Gives the Apollo runtime, as compiled selections, the smaller set of hike route fields used for
 * a favorite entry: identity, text, elevation and length figures, location, photos, promotion
 * reasons and a rich place. Photo fields are selected inline, while the rich place delegates to
 * RichContentPlacePreviewSelections through a type-conditioned fragment. Both nested lists are
 * declared above __root because object properties initialize in order.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledListType
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Photo
import com.galrotra.supergraph.type.RichPlace
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.URL

object HikeRouteFavoriteModelSelections {
  /**
   * Each photo yields a url, which may be null, and a non-null id. The photos list and its
   * elements are non-null, so "no photos" arrives as an empty list.
   */
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = URL.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    ).build()
  )

  /**
   * The place's fields come from RichContentPlacePreviewSelections only when __typename is
   * RichPlace; any other typename yields just __typename.
   */
  private val __richPlace: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "RichPlace",
      possibleTypes = listOf(
        "RichPlace"
      )
    ).selections(
      selections = RichContentPlacePreviewSelections.__root
    ).build()
  )

  /**
   * Unlike the details selection, no field here takes arguments or variables, so it can be spread
   * into an operation without extra inputs. difficultyScore and elevationNetGain appear here but
   * not in the details set. Only __typename, id and photos are non-null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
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
      name = "difficultyScore",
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
    ).selections(
      selections = __photos
    ).build(),
    CompiledField.Builder(
      name = "promotionReasons",
      type = CompiledListType(CompiledNotNullType(RoutePromotionReason.type))
    ).build(),
    CompiledField.Builder(
      name = "richPlace",
      type = RichPlace.type
    ).selections(
      selections = __richPlace
    ).build()
  )
}
