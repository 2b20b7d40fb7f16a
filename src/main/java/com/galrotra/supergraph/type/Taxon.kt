/*
 * Exposes a shared descriptor for the Taxon interface type.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.InterfaceType

class Taxon {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Taxon").build()
  }
}
