/*
 * Describes the fields read for a route with its geometry. The outer object supplies only
 * __typename and a nullable route. The route selection adds id, name, a geometry value and the
 * names of its activity types. Nested lists are declared before the lists that use them, because
 * object properties initialize in order.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledListType
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.galrotra.supergraph.type.ActivityType
import com.galrotra.supergraph.type.GeoJSONGeometry
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Route

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object RouteWithGeometrySelections {
  /**
   * Activity type children: __typename and a nullable name.
   */
  private val __activityTypes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * geometry has no sub-selections, so it is read as a single leaf value. activityTypes is a
   * nullable list whose elements are non-null.
   */
  private val __route: List<CompiledSelection> = listOf(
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
      name = "geometry",
      type = GeoJSONGeometry.type
    ).build(),
    CompiledField.Builder(
      name = "activityTypes",
      type = CompiledListType(CompiledNotNullType(ActivityType.type))
    ).selections(
      selections = __activityTypes
    ).build()
  )

  /**
   * route has no non-null wrapper, so the whole nested selection may come back as null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "route",
      type = Route.type
    ).selections(
      selections = __route
    ).build()
  )
}
