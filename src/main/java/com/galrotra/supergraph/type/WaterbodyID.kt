/*
 * Holds the Apollo ObjectType descriptor for the WaterbodyID schema type, built from its name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class WaterbodyID {
  companion object {
    val type: ObjectType = ObjectType.Builder("WaterbodyID").build()
  }
}
