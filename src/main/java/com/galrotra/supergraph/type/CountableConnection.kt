/*
 * Holds the InterfaceType metadata for CountableConnection, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.InterfaceType

class CountableConnection {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("CountableConnection").build()
  }
}
