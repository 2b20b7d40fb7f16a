/*
 * Declares Organization as a GraphQL interface type, not an object type, held as a named
 * descriptor.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.InterfaceType

@Suppress("NAME_SHADOWING")
class Organization {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Organization").build()
  }
}
