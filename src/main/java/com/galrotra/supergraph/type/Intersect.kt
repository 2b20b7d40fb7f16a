/*
 * Exposes one shared ObjectType for schema type Intersect, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class Intersect {
  companion object {
    val type: ObjectType = ObjectType.Builder("Intersect").build()
  }
}
