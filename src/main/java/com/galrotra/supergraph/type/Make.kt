/*
 * Exposes one shared ObjectType for schema type Make, built from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class Make {
  companion object {
    val type: ObjectType = ObjectType.Builder("Make").build()
  }
}
