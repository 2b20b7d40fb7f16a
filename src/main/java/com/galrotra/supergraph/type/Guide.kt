/*
 * Names the Guide GraphQL interface type and holds one field-argument definition, which stores
 * only the name filter.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.InterfaceType

class Guide {
  companion object {
    val type = InterfaceType.Builder("Guide").build()

    val __about_filter = CompiledArgumentDefinition.Builder(
        name = "filter"
    ).build()

  }
}
