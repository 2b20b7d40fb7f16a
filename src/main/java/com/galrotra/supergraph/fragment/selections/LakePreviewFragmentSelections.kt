/*
 * Tells the Apollo runtime, as compiled selections, which fields a lake preview fetches: size,
 * depth, location, attributes, survey year, and three nested objects. Each nested list holds plain
 * fields with no fragments or arguments. All of them are declared before __root, which reads them
 * during its own initialization.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledListType
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.galrotra.supergraph.type.FishType
import com.galrotra.supergraph.type.FishingArea
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Photo
import com.galrotra.supergraph.type.URL
import com.galrotra.supergraph.type.WaterbodyAttribute

object LakePreviewFragmentSelections {
  /**
   * Each trophy fish yields just a nullable slug, beside the non-null __typename.
   */
  private val __trophyFish: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type
    ).build()
  )

  /**
   * coverPhoto is nullable as a whole. When it is present, only its contentUrl is read, unlike the
   * favorite photo set, which also takes url and id.
   */
  private val __coverPhoto: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "contentUrl",
      type = URL.type
    ).build()
  )

  /**
   * name and label are both nullable, so a fishing area can arrive carrying neither.
   */
  private val __fishingAreas: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Only __typename and id are non-null. attributes lists WaterbodyAttribute values with no
   * sub-selection, so each is read as a leaf value. The three object fields trophyFish, coverPhoto
   * and fishingAreas use the nested sets above; trophyFish and fishingAreas may be null lists but
   * never hold null elements.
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
      name = "area",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = GeoJSONPoint.type
    ).build(),
    CompiledField.Builder(
      name = "maxDepth",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "attributes",
      type = CompiledListType(CompiledNotNullType(WaterbodyAttribute.type))
    ).build(),
    CompiledField.Builder(
      name = "latestFishSurveyYear",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "trophyFish",
      type = CompiledListType(CompiledNotNullType(FishType.type))
    ).selections(
      selections = __trophyFish
    ).build(),
    CompiledField.Builder(
      name = "coverPhoto",
      type = Photo.type
    ).selections(
      selections = __coverPhoto
    ).build(),
    CompiledField.Builder(
      name = "fishingAreas",
      type = CompiledListType(CompiledNotNullType(FishingArea.type))
    ).selections(
      selections = __fishingAreas
    ).build()
  )
}
