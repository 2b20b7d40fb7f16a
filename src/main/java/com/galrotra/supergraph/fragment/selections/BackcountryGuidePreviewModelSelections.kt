/*
 * Describes a smaller guide selection than the full guide model: only __typename, name and
 * publisher. The publisher applies a fragment on GuidePublisher built from
 * BackcountryPublisherPreviewModelSelections.__root rather than from the full publisher
 * selections.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object BackcountryGuidePreviewModelSelections {
    /**
     * __publisher is declared before __root because __root reads it during initialization.
     */
    val __publisher: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = com.galrotra.supergraph.type.GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("GuidePublisher", listOf("GuidePublisher")).selections(com.galrotra.supergraph.fragment.selections.BackcountryPublisherPreviewModelSelections.__root).build()
    )

    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = com.galrotra.supergraph.type.GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "name", type = com.galrotra.supergraph.type.GraphQLString.type).build(),
        CompiledField.Builder(name = "publisher", type = com.galrotra.supergraph.type.GuidePublisher.type).selections(__publisher).build()
    )
}
