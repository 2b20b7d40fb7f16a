/*
 * Holds the ObjectType named Object, built from that name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class Object {
  companion object {
    val type: ObjectType = ObjectType.Builder("Object").build()
  }
}
