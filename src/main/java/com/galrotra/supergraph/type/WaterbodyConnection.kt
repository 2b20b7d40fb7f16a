/*
 * Registers the WaterbodyConnection object type by name only, with no interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class WaterbodyConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("WaterbodyConnection").build()
  }
}
