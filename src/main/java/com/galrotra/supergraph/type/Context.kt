/*
 * Exposes one shared ObjectType for schema type Context, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class Context {
  companion object {
    val type: ObjectType = ObjectType.Builder("Context").build()
  }
}
