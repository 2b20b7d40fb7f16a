/*
 * Describes the fields selected for a community rating: a non-null __typename and id, plus a
 * nullable integer ratingCount and a nullable float ratingValue.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object ActivityDetailsCommunityRatingModelSelections {
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = com.galrotra.supergraph.type.GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "id", type = com.galrotra.supergraph.type.GraphQLID.type.notNull()).build(),
        CompiledField.Builder(name = "ratingCount", type = com.galrotra.supergraph.type.GraphQLInt.type).build(),
        CompiledField.Builder(name = "ratingValue", type = com.galrotra.supergraph.type.GraphQLFloat.type).build()
    )
}
