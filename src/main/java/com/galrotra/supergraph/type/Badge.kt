/*
 * Exposes one shared ObjectType for schema type Badge, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class Badge {
  companion object {
    val type: ObjectType = ObjectType.Builder("Badge").build()
  }
}
