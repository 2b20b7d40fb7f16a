package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

/**
 * Declares the Resource object type, built from its name with nothing else.
 */
class Resource {
  companion object {
    val type: ObjectType = ObjectType.Builder("Resource").build()
  }
}
