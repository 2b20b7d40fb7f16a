/*
 * Holds the Recommendable interface type descriptor, built once in its companion object.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.InterfaceType

class Recommendable {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Recommendable").build()
  }
}
