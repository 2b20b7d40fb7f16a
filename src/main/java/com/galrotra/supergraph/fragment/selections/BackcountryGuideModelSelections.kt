/*
 * Describes the fields selected for a backcountry guide, with nested lists for its cover photo and
 * its publisher. The publisher list names no publisher fields directly. Instead it applies a
 * fragment on GuidePublisher whose selections are BackcountryPublisherModelSelections.__root, so
 * changes there change what a guide selects. The nested lists sit above __root because object
 * properties initialize in declaration order.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object BackcountryGuideModelSelections {
    val __coverPhoto: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = com.galrotra.supergraph.type.GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "contentUrl", type = com.galrotra.supergraph.type.URL.type).build()
    )

    /**
     * The fragment is conditioned on GuidePublisher, with GuidePublisher as its only listed
     * possible type, so its fields apply to publishers of that type.
     */
    val __publisher: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = com.galrotra.supergraph.type.GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("GuidePublisher", listOf("GuidePublisher")).selections(com.galrotra.supergraph.fragment.selections.BackcountryPublisherModelSelections.__root).build()
    )

    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = com.galrotra.supergraph.type.GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "id", type = com.galrotra.supergraph.type.GraphQLID.type.notNull()).build(),
        CompiledField.Builder(name = "coverPhoto", type = com.galrotra.supergraph.type.Photo.type).selections(__coverPhoto).build(),
        CompiledField.Builder(name = "description", type = com.galrotra.supergraph.type.GraphQLString.type).build(),
        CompiledField.Builder(name = "name", type = com.galrotra.supergraph.type.GraphQLString.type).build(),
        CompiledField.Builder(name = "publisher", type = com.galrotra.supergraph.type.GuidePublisher.type).selections(__publisher).build(),
        CompiledField.Builder(name = "url", type = com.galrotra.supergraph.type.URL.type).build()
    )
}
