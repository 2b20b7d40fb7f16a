/*
 * Describes the Node GraphQL interface, which other types list among their interfaces. It also
 * holds argument definitions named resizeMode and width for its contentUrl field.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition

import com.apollographql.apollo.api.InterfaceType

class Node {
  companion object {
    val __contentUrl_resizeMode: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("resizeMode").build()

    val __contentUrl_width: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("width").build()

    val type: InterfaceType = InterfaceType.Builder("Node").build()
  }
}
