/*
 * Registers the WaterbodyEdge object type by name, listing no interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class WaterbodyEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder("WaterbodyEdge").build()
  }
}
