/*
 * Declares the FishingAreaEdge object type, with no interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class FishingAreaEdge {
  companion object {
    val type = ObjectType.Builder("FishingAreaEdge").build()
  }
}
