/*
 * Describes the GuidePublisher GraphQL object type, records that it implements the Node,
 * Organization and Thing interfaces, and holds one argument definition named filter.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class GuidePublisher {
  companion object {
    val type = ObjectType.Builder("GuidePublisher").interfaces(
        listOf(
            Node.type,
            Organization.type,
            Thing.type,

        )
    ).build()

    val __guides_filter = CompiledArgumentDefinition.Builder(
        name = "filter"
    ).build()

  }
}
