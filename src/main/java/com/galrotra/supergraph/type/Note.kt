/*
 * Holds the schema's Note object type, created once from its name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

class Note {
  companion object {
    val type: ObjectType = ObjectType.Builder("Note").build()
  }
}
