/*
 * Exposes one shared ObjectType for schema type Attributes, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class Attributes {
  companion object {
    val type: ObjectType = ObjectType.Builder("Attributes").build()
  }
}
