/*
 * Names the Guidable GraphQL interface type and holds one field-argument definition, which stores
 * only the name filter.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.InterfaceType

class Guidable {
  companion object {
    val type = InterfaceType.Builder("Guidable").build()

    val __guides_filter = CompiledArgumentDefinition.Builder(
        name = "filter"
    ).build()

  }
}
