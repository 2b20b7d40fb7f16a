/*
 * Describes the fields selected for an avalanche forecast: a non-null __typename and id, and
 * nullable dangerRating, name, issuedAt and url. issuedAt and url use the Time and URL scalar
 * types rather than plain strings.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object AvalancheForecastModelSelections {
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = com.galrotra.supergraph.type.GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "id", type = com.galrotra.supergraph.type.GraphQLID.type.notNull()).build(),
        CompiledField.Builder(name = "dangerRating", type = com.galrotra.supergraph.type.GraphQLInt.type).build(),
        CompiledField.Builder(name = "name", type = com.galrotra.supergraph.type.GraphQLString.type).build(),
        CompiledField.Builder(name = "issuedAt", type = com.galrotra.supergraph.type.Time.type).build(),
        CompiledField.Builder(name = "url", type = com.galrotra.supergraph.type.URL.type).build()
    )
}
