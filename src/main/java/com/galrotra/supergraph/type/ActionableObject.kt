/*
 * Exposes the schema interface type ActionableObject through its companion.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.InterfaceType

class ActionableObject {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("ActionableObject").build()
  }
}
