package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

/**
 * Holds the ResourceGroup object type, created once from its name alone.
 */
class ResourceGroup {
  companion object {
    val type: ObjectType = ObjectType.Builder("ResourceGroup").build()
  }
}
