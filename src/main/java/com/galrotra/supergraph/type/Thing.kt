/*
 * Exposes the Thing interface descriptor, which State lists among its interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.InterfaceType

class Thing {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Thing").build()
  }
}
