package com.galrotra.supergraph.type

import com.apollographql.apollo.api.InterfaceType

class Node {
  companion object {
    /**
     * Declares no supertypes; object types such as NamedPlace list it instead.
     */
    val type: InterfaceType = InterfaceType.Builder("Node").build()
  }
}
