/*
 * Exposes the Orientation object type as one shared, read-only companion value.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class Orientation {
  companion object {
    val type: ObjectType = ObjectType.Builder("Orientation").build()
  }
}
