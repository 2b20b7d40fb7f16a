/*
 * Describes a connection of trail reports as three nested selection lists. __root selects the
 * edges list, each edge selects its node, and each node selects observedOn and trailStatus. The
 * outer lists reference the inner ones through selections(...), so the inner ones are declared
 * first.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

object ActivityDetailsConditionPreviewModelSelections {
    /**
     * Kotlin initializes object properties top to bottom, so __node must stay above __edges; if
     * moved below, __edges would capture null.
     */
    val __node: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = com.galrotra.supergraph.type.GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "observedOn", type = com.galrotra.supergraph.type.Date.type).build(),
        CompiledField.Builder(name = "trailStatus", type = com.galrotra.supergraph.type.BackcountryTrailStatus.type).build()
    )

    val __edges: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = com.galrotra.supergraph.type.GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "node", type = com.galrotra.supergraph.type.BackcountryTrailReport.type).selections(__node).build()
    )

    /**
     * edges has type [BackcountryTrailReportEdge!]!: the first notNull() marks each element,
     * list() wraps it, and the last notNull() marks the list itself.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = com.galrotra.supergraph.type.GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "edges", type = com.galrotra.supergraph.type.BackcountryTrailReportEdge.type.notNull().list().notNull()).selections(__edges).build()
    )
}
