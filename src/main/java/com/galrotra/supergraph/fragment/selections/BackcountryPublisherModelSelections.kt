/*
 * Describes the fields selected for a guide publisher: a non-null __typename and id, nullable
 * description, name and url, and a logo with its own nested selection.
 * BackcountryGuideModelSelections reuses __root as the body of its GuidePublisher fragment, so
 * edits here also change the guide selection.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object BackcountryPublisherModelSelections {
    /**
     * The logo selects its own non-null id beside contentUrl; it sits above __root so it is
     * initialized before __root reads it.
     */
    val __logo: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = com.galrotra.supergraph.type.GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "id", type = com.galrotra.supergraph.type.GraphQLID.type.notNull()).build(),
        CompiledField.Builder(name = "contentUrl", type = com.galrotra.supergraph.type.URL.type).build()
    )

    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = com.galrotra.supergraph.type.GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "id", type = com.galrotra.supergraph.type.GraphQLID.type.notNull()).build(),
        CompiledField.Builder(name = "description", type = com.galrotra.supergraph.type.GraphQLString.type).build(),
        CompiledField.Builder(name = "logo", type = com.galrotra.supergraph.type.Logo.type).selections(__logo).build(),
        CompiledField.Builder(name = "name", type = com.galrotra.supergraph.type.GraphQLString.type).build(),
        CompiledField.Builder(name = "url", type = com.galrotra.supergraph.type.URL.type).build()
    )
}
