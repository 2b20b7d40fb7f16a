/*
 * Selects the identity and descriptive fields of a ride record plus an optional list of photos.
 * Each photo carries id, url and an order number. __photos is nested under the photos field of
 * __root.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Node
import com.galrotra.supergraph.type.OffroadTrailWidthClass
import com.galrotra.supergraph.type.OffroadVehicleLegalClass

object RideModelSelections {
  /**
   * Every field of a photo is non-null, so each entry must include id, url and order.
   */
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * List nullability differs per field. offroadTrailWidthClasses is [T]!: the list must be
   * present, but its items may be null. surfaceTypes is [String!]: the list may be null, but its
   * items may not. photos is [Node!], so a ride may have null photos. For example, a null
   * surfaceTypes is accepted, but a list holding one string and one null is rejected.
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
      name = "make",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "model",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "year",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "nickname",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "offroadVehicleLegalClass",
      type = OffroadVehicleLegalClass.type
    ).build(),
    CompiledField.Builder(
      name = "offroadTrailWidthClasses",
      type = OffroadTrailWidthClass.type.list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "surfaceTypes",
      type = GraphQLString.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "photos",
      type = Node.type.notNull().list()
    ).selections(__photos).build()
  )
}
