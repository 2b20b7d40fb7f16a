/*
 * Describes a query that fetches one snow zone by the id variable, with its name, geometry, the
 * ids of its routes and the id of its region. The nested lists hold only __typename and id, so
 * related routes and the region come back as references rather than full objects. __routes and
 * __region are declared before __snowZone, and __snowZone before __root, because each list must be
 * initialized before the list that nests it.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GeoJSONGeometry
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.Region
import com.galrotra.supergraph.type.SnowRoute
import com.galrotra.supergraph.type.SnowZone

object SnowZoneRelationQueryByIdQuerySelections {
  private val __routes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __region: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * routes is a nullable list of non-null routes, so a zone can return null for routes as well as
   * an empty list. name, geometry and region are nullable too, and geometry is read as a single
   * GeoJSONGeometry value with no nested selection.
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
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "geometry",
      type = GeoJSONGeometry.type
    ).build(),
    CompiledField.Builder(
      name = "routes",
      type = SnowRoute.type.notNull().list()
    ).selections(__routes).build(),
    CompiledField.Builder(
      name = "region",
      type = Region.type
    ).selections(__region).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "snowZone",
      type = SnowZone.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__snowZone_id).value(CompiledVariable("id")).build()
    )).selections(__snowZone).build()
  )
}
