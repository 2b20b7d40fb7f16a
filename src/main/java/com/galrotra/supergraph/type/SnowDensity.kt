/*
 * Holds a name-only Apollo object type descriptor for SnowDensity.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SnowDensity {
  companion object {
    val type: ObjectType = ObjectType.Builder("SnowDensity").build()
  }
}
