/*
 * Names the GraphQL interface type Place as an Apollo schema descriptor.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.InterfaceType

class Place {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Place").build()
  }
}
