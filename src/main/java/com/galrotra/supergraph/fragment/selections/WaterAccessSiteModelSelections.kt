/*
 * Lists the flat selection set of the water access site fragment, with no nested sub-selections.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString

/** Selections of `fragment WaterAccessSiteModel on WaterAccessSite { __typename id name description location }`. */
object WaterAccessSiteModelSelections {
  /**
   * Only __typename and id are wrapped in notNull(), so name, description and location may be null
   * in a response. location has no sub-selection, so GeoJSONPoint is read as a single leaf value.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "name", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "description", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "location", type = GeoJSONPoint.type).build()
  )
}
