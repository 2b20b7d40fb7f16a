/*
 * Holds the Region object type; only the name is set before build.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class Region {
  companion object {
    val type: ObjectType = ObjectType.Builder("Region").build()
  }
}
