/*
 * Holds the SharedLandArea object type, built from its name alone once.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class SharedLandArea {
  companion object {
    val type: ObjectType = ObjectType.Builder("SharedLandArea").build()
  }
}
