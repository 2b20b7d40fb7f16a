/*
 * Holds a name-only Apollo object type descriptor for SnowRegionEdge.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SnowRegionEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder("SnowRegionEdge").build()
  }
}
