/*
 * Holds the ObjectType metadata for CampsiteEdge, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class CampsiteEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder("CampsiteEdge").build()
  }
}
