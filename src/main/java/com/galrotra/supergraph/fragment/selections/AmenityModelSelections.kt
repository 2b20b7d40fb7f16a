/*
 * Describes the fields selected for an amenity: a non-null __typename and id, and nullable name
 * and slug strings, in that order.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object AmenityModelSelections {
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = com.galrotra.supergraph.type.GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "id", type = com.galrotra.supergraph.type.GraphQLID.type.notNull()).build(),
        CompiledField.Builder(name = "name", type = com.galrotra.supergraph.type.GraphQLString.type).build(),
        CompiledField.Builder(name = "slug", type = com.galrotra.supergraph.type.GraphQLString.type).build()
    )
}
