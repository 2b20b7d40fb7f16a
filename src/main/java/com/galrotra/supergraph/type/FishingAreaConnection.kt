/*
 * Declares the FishingAreaConnection object type as implementing the CountableConnection
 * interface.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class FishingAreaConnection {
  companion object {
    val type = ObjectType.Builder("FishingAreaConnection").interfaces(listOf(CountableConnection.type)).build()
  }
}
